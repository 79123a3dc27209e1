/*
 * Handles the reply to deleting one comment item from a MyCommentListFragment. onStart shows
 * loading, and onResult casts the result to Boolean for onCommentDeleted. onError shows a toast
 * chosen by exception type, and onFinish hides loading.
 */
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

class DeleteCommentCallback extends SimpleCallback {
    final MyCommentListFragment fragment;
    final MyCommentItemEntity item;
    DeleteCommentCallback(MyCommentListFragment fragment, MyCommentItemEntity item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCommentDeleted(Boolean succeed) {
        super.onResult(succeed);
        // A false result leaves the rows untouched and shows no message.
        if(succeed) {
            fragment.commentPage.values.remove(item.comment);
            fragment.refreshList();

            // On success the item's comment is first removed from the fragment's rows and the list
            // redrawn; this broadcast then carries commentId and dependId, as themeId, so
            // receivers registered for the action can identify the comment and its theme.
            Intent broadcast = new Intent("NotificationCommentDeleted");
            broadcast.putExtra("commentId", item.comment.commentId);
            broadcast.putExtra("themeId", item.comment.dependId);
            fragment.getActivity().sendBroadcast(broadcast);
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.delete_suc));
        }
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        // An ApiException shows a fixed delete-failed toast and an AppException the network error
        // string; any other exception gets nothing beyond the superclass handling.
        if(ex instanceof ApiException) {
            ApiException err = (ApiException) ex;
            AppUtils.showToast(fragment.getActivity(), "删除失败，请重试");
        } else if(ex instanceof AppException) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onResult(Object result) {
        onCommentDeleted((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
