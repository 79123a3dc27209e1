/*
 * Tracks posting a reply to an existing comment. A blocking loading indicator is shown from start
 * to finish, and errors go to the fragment's comment error handling.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

/**
 * Completes a reply to a comment: shows a toast, notifies listeners, and bumps the parent's reply
 * count by comment.commentId.
 */
class ThemeReplyCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    final ThemeDetailCommentEntity comment;
    ThemeReplyCallback(ThemeDetailFragment fragment, ThemeDetailCommentEntity comment) {
        super();
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);
        fragment.handleCommentError(ex);
    }

    public void handleReplyPosted(Long commentId) {
        // Every result runs these steps, with no check on the returned id. The new reply's id goes
        // to notifyReplyAdded, while the count increase uses the parent comment's id; the input is
        // cleared last.
        super.onResult(commentId);

        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));
        fragment.notifyReplyAdded(commentId);
        this.fragment.increaseReplyCount(comment.commentId);
        fragment.commentInputViewManager.clearInput();
    }

    @Override
    public void onResult(Object o) {
        handleReplyPosted((Long) o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Finishing a reply hides only the loading indicator and leaves the comment input open.
        LoadingHelper.hideLoading(fragment);
    }
}
