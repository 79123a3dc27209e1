/*
 * Tracks the request that posts a reply to an existing comment. It shows a blocking loader while
 * the request runs. When a reply id comes back, it updates the fragment and clears the input.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCommentReplyCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;
    /**
     * The parent comment. Its replyId identifies whose reply count goes up.
     */
    final ThemeDetailCommentEntity comment;

    ThemeCommentReplyCallback(ThemeDetailFragmentBackup detailFragment, ThemeDetailCommentEntity comment) {
        this.detailFragment = detailFragment;
        this.comment = comment;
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
     * Unlike a new top-level comment, the reply id is not checked for being positive. Any returned
     * id counts as success.
     */
    public void onReplyAdded(Long replyId) {
        super.onResult(replyId);
        AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));
        // The fragment is told about the new id first. Then the parent's counter is raised by its
        // replyId, and the input is cleared last.
        detailFragment.broadcastCommentAdded(replyId);
        detailFragment.increaseReplyCount(comment.replyId);
        detailFragment.commentInputManager.reset();
    }

    @Override
    public void onResult(Object data) {
        onReplyAdded((Long)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(this.detailFragment);
    }
}
