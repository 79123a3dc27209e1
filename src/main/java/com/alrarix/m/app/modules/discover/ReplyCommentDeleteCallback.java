/*
 * Handles the network result of deleting one reply comment, with a loading overlay around the
 * request. A true result removes the comment from the fragment's serverComments, rebuilds the
 * displayed list, broadcasts the deletion and toasts success. If that empties the list, an empty
 * prompt appears whose click reloads from the start.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.CommentEntity;

class ReplyCommentDeleteCallback extends SimpleCallback {
    final ReplyCommentListFragment fragment;
    final CommentEntity comment;

    ReplyCommentDeleteCallback(ReplyCommentListFragment fragment, CommentEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCommentDeleted(Boolean result) {
        super.onResult(result);
        // Removal must come before buildDisplayList so the rebuilt list no longer shows the
        // comment, and the size check below reads the already shortened list.
        if (result) {
            // Remove from list.
            this.fragment.removeComment(this.comment.commentId, this.fragment.serverComments);
            // Update UI.
            this.fragment.buildDisplayList();

            // Tracking.
            this.fragment.broadcastCommentDeleted(this.comment);

            // Toast.
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.delete_suc));

            // If no comment anymore.
            if (this.fragment.serverComments.size() <= 0) {
                this.fragment.showPrompt(R.drawable.icon_empty, ResourceUtil.getString(R.string.list_empty_prompt), ListenerWrappers.wrapClick(new ReplyCommentDeleteEmptyListener(this)));
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // Casts the untyped result to Boolean before handing it on, since the delete request is
        // expected to yield a Boolean.
        onCommentDeleted((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
