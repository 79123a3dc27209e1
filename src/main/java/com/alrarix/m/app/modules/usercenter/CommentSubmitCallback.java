package com.alrarix.m.app.modules.usercenter;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;

/**
 * Tracks a reply submission on the comment list. A loading indicator spans the request; a positive
 * comment id leads to a toast, a cleared input, a broadcast of the new id with the replied item's
 * dependId, and a hidden input bar. ApiException goes to the fragment's handleError, AppException
 * gets a network toast, and other exceptions only reach the base class.
 */
class CommentSubmitCallback extends SimpleCallback {

    final MyCommentItemEntity commentInput;
    final MyCommentListFragment fragment;

    CommentSubmitCallback(MyCommentListFragment fragment, MyCommentItemEntity commentInput) {
        this.fragment = fragment;
        this.commentInput = commentInput;
    }

    @Override
    public void onStart() {
        super.onStart();

        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        if (e instanceof ApiException) {
            fragment.handleError(e);
        } else if (e instanceof AppException) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(fragment);
    }

    @Override
    public void onResult(Object o) {
        onCommentAdded((Long) o);
    }

    public void onCommentAdded(Long commentId) {
        // The base onResult is called here, with the unboxed id, rather than in onResult.
        super.onResult(commentId);

        // An id of 0 or less counts as not added: no toast, broadcast or input change follows.
        if (commentId > 0) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));

            Intent intent = new Intent("NotificationCommentAdd");
            intent.putExtra("commentId", commentId);
            intent.putExtra("themeId", commentInput.comment.dependId);
            // The input is cleared before the broadcast is sent and hidden after it.
            fragment.inputViewManager.clearInput();
            fragment.getActivity().sendBroadcast(intent);

            fragment.hideInput();
        }
    }
}
