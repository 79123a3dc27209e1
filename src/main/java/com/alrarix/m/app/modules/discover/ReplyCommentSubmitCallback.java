/*
 * Handles the result of posting a reply, with loading shown for the request's duration and errors
 * passed to the fragment's handleError. On success it toasts, clears and hides the input,
 * broadcasts the addition under the fragment's topCommentId with the replied-to comment's userId,
 * then reloads the list from scratch so the new reply appears.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentSubmitCallback extends SimpleCallback {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentSubmitCallback(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        fragment.handleError(error);
    }

    public void onCommentSubmitted(Long result) {
        super.onResult(result);
        // A zero or negative Long counts as failure and leaves the typed text in place for another
        // try.
        if (result > 0) {
            // Toast.
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));

            // Clear input.
            this.fragment.inputManager.clearInput();
            this.fragment.hideInput();

            // Tracking.
            this.fragment.broadcastCommentAdded(this.fragment.topCommentId, comment.userId);

            // Refresh list.
            this.fragment.loadComments(false);
        }
    }

    @Override
    public void onResult(Object result) {
        onCommentSubmitted((Long) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
