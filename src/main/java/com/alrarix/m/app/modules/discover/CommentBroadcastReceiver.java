/*
 * Keeps the theme detail screen's in-memory comment data in step with comment events broadcast
 * elsewhere in the app. onReceive casts the target object to ThemeDetailFragmentBackup and hands
 * it to handleBroadcast. handleBroadcast reads the intent extras, edits the hot and latest comment
 * lists and the theme's comment count, then asks the fragment to redraw. Both lists are patched
 * with the same rule, and the count logic subtracts a comment that sits in both lists only once.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.entity.CommentItem;

import java.util.List;

class CommentBroadcastReceiver
        extends ActionReceiver {
    final ThemeDetailFragmentBackup fragment;

    CommentBroadcastReceiver(ThemeDetailFragmentBackup fragment) {
        this.fragment = fragment;
    }

    /**
     * Finds the top-level comment with topCommentId in one list. Deleting that top comment itself
     * drops it from the list. Deleting a reply under it lowers its replyCount by delCount.
     */
    private void applyCommentDeletion(ThemeDetailFragmentBackup fragment,
            long topCommentId,
            long commentIdWillDelete,
            long delCount,
            List<CommentItem> list) {
        for (CommentItem comment : list) {
            if (comment.commentId == topCommentId) {
                if (topCommentId == commentIdWillDelete) {
                    list.remove(comment);
                } else {
                    comment.replyCount -= delCount;
                    // Subtracts from the theme total once per deletion: always on the hot pass,
                    // and on the latest pass only when the same top comment was not in the hot
                    // list. Example: top comment 7 sits in both lists and delCount is 2; the hot
                    // pass takes 2 off and the latest pass leaves the total alone.
                    if (list != fragment.comments.latestComments.results
                            || !containsComment(fragment.comments.hotComments.results, topCommentId)) {
                        fragment.theme.commentCount -= delCount;
                    }
                }
                // Leaving right after the match also stops the for-each before it can advance past
                // a removal made by list.remove.
                break;
            }
        }
    }

    private static boolean containsComment(List<CommentItem> list, long commentId) {
        for (CommentItem comment : list) {
            if (comment.commentId == commentId) {
                return true;
            }
        }
        return false;
    }

    public void handleBroadcast(ThemeDetailFragmentBackup fragment,
            Context context,
            Intent intent) {

        if ("NotificationCommentDeleted".equals(
                intent.getAction())) {
            // Missing extras fall back to -1 ids and a zero count, so a reply deletion with no
            // count changes no numbers.
            long topCommentId = intent.getLongExtra(
                    "topCommentId", -1);
            long commentIdWillDelete = intent.getLongExtra(
                    "commentIdWasDelete", -1);
            int delCount = intent.getIntExtra(
                    "delCommentCount", 0);

            applyCommentDeletion(fragment, topCommentId, commentIdWillDelete,
                    delCount,
                    fragment.comments.hotComments.results);

            applyCommentDeletion(fragment, topCommentId, commentIdWillDelete,
                    delCount,
                    fragment.comments.latestComments.results);

            ThemeDetailFragmentBackup.refreshAll(fragment, fragment.comments);

        } else if ("NotificationCommentAdd".equals(
                intent.getAction())) {

            boolean isToTheme = intent.getBooleanExtra(
                    "NotificationIsCommentToTheme", false);

            // A missing flag reads as false, so the event is treated as a reply: the theme total
            // rises by one and the parent's reply count is raised. Comments added to the theme
            // itself change nothing here.
            if (!isToTheme) { // reply
                ++fragment.theme.commentCount;

                long replyId = intent.getLongExtra(
                        "commentId", -1);
                ThemeDetailFragmentBackup
                        .increaseReplyCount(fragment, replyId);
            }
        }
    }

    @Override
    public void onReceive(Object o, Context context, Intent intent) {
        handleBroadcast((ThemeDetailFragmentBackup) o, context, intent);
    }
}
