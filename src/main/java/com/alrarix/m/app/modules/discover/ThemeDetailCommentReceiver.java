package com.alrarix.m.app.modules.discover;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.entity.CommentItem;

import java.util.List;

/**
 * Keeps the theme detail comment lists and counts in step with comment add and delete broadcasts.
 */
class ThemeDetailCommentReceiver extends ActionReceiver {
    final ThemeDetailFragment fragment;

    ThemeDetailCommentReceiver(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stops at the first top comment with a matching id, so removing it during iteration is not
     * followed by another step. Deleting the top comment itself removes it without changing
     * commentCount. Deleting a reply lowers replyCount; commentCount is lowered once by the caller,
     * though the top comment may stand in both lists. For example, a delete count of 2 takes a
     * replyCount of 5 to 3.
     */
    private void removeCommentFromList(ThemeDetailFragment fragment, long topCommentId, long commentIdWasDelete, long delCommentCount, List<CommentItem> comments) {
        for (CommentItem comment : comments) {
            if (comment.commentId == topCommentId) {
                if (topCommentId == commentIdWasDelete) {
                    comments.remove(comment);
                } else {
                    comment.replyCount -= delCommentCount;
                }
                break;
            }
        }
    }

    public void handleCommentBroadcast(ThemeDetailFragment fragment, Context context, Intent intent) {
        if ("NotificationCommentDeleted".equals(intent.getAction())) {
            // Get data.
            long topCommentId = intent.getLongExtra("topCommentId", -1);
            long commentIdWasDelete = intent.getLongExtra("commentIdWasDelete", -1);
            // When the extras are missing, ids default to -1 and the count to 0, which leaves the
            // counts unchanged.
            int delCommentCount = intent.getIntExtra("delCommentCount", 0);

            // Do hot comments firstly.
            removeCommentFromList(fragment, topCommentId, commentIdWasDelete, delCommentCount, fragment.themeComments.hotComments.results);

            // Secondly latest comments.
            removeCommentFromList(fragment, topCommentId, commentIdWasDelete, delCommentCount, fragment.themeComments.latestComments.results);
            if (topCommentId != commentIdWasDelete) {
                fragment.theme.commentCount -= delCommentCount;
            }

            // Rebuild list.
            fragment.showThemeContent(fragment.themeComments);

        } else if ("NotificationCommentAdd".equals(intent.getAction())) {
            // Get data.
            boolean isCommentToTheme = intent.getBooleanExtra("NotificationIsCommentToTheme", false);
            // Only comments not aimed at the theme itself raise the count and are inserted here.
            if (!isCommentToTheme) {
                fragment.theme.commentCount++;
                long commentId = intent.getLongExtra("commentId", -1);
                fragment.increaseReplyCount(commentId);
            }
        }
    }

    @Override
    public void onReceive(Object owner, Context context, Intent intent) {
        handleCommentBroadcast((ThemeDetailFragment) owner, context, intent);
    }
}
