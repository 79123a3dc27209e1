/*
 * Tracks the request that posts a new top-level comment. It shows a blocking loader while the
 * request runs. On a positive id it inserts a locally built comment into the fragment's
 * latest-comments list and refreshes the views. It always clears the reply state when the request
 * finishes.
 */
package com.alrarix.m.app.modules.discover;

import java.util.ArrayList;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeCommentPostCallback2 extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;
    /**
     * The text that was sent. It is kept so the local comment copy can be built without waiting
     * for a reload.
     */
    final String content;

    ThemeCommentPostCallback2(ThemeDetailFragmentBackup detailFragment, String content) {
        this.detailFragment = detailFragment;
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment, true);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        detailFragment.showCommentError(error);
    }

    /**
     * An id of zero or below is treated as not added: the base result handling still runs, but no
     * toast is shown and the list is left unchanged.
     */
    public void onCommentAdded(Long commentId) {
        super.onResult(commentId);
        if (commentId > 0) {
            AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));
            detailFragment.commentInputManager.reset();
            CommentItem newComment = detailFragment.createComment(content, commentId);
            // The results list may be null when a theme had no comments yet, so it is created
            // before the insert.
            if (detailFragment.comments.latestComments.results == null) detailFragment.comments.latestComments.results = new ArrayList<>();
            // Index 0 puts the new comment at the top. For example, with existing ids [9, 7], a
            // new id 12 gives [12, 9, 7].
            detailFragment.comments.latestComments.results.add(0, newComment);
            // The local count is kept in step without reloading the theme.
            detailFragment.theme.commentCount++;
            detailFragment.refreshAll(detailFragment.comments);
            detailFragment.notifyCommentAdded(commentId, true, newComment);
        }
    }

    @Override
    public void onResult(Object data) {
        onCommentAdded((Long)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(this.detailFragment);
        // Runs after success and error alike, so a failed post also leaves reply mode.
        detailFragment.cancelReply();
    }
}
