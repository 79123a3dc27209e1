/*
 * Handles one load of the comment list for a MyCommentListFragment, whose commentPage holds the
 * rows, the next page index and hasMore. onStart hides the empty prompt and shows loading,
 * onResult casts to CommentReplyPage for onCommentsLoaded, onError reports the failure, and
 * onFinish ends the refresh and hides loading. Both retry listeners reset pageIndex to 1 first,
 * because page 1 replaces the rows while later pages append.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class CommentListCallback extends SimpleCallback {
    final MyCommentListFragment fragment;
    CommentListCallback(MyCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.hideEmptyPrompt();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCommentsLoaded(CommentReplyPage pageResult) {
       // A null page only turns off hasMore; rows, page index and pull-up state stay as they were.
       if (pageResult == null) {
           fragment.commentPage.hasMore = false;
       } else {
           // refresh / loadMore
           if (fragment.commentPage.pageIndex == 1) {
               fragment.commentPage.values = pageResult.values;
           } else {
               fragment.commentPage.values.addAll(pageResult.values);
           }

           fragment.commentPage.hasMore = pageResult.hasMore;
           fragment.setPullUpEnabled(fragment.commentPage.hasMore);

           // Always load next page
           fragment.commentPage.pageIndex = fragment.commentPage.pageIndex + 1;

           // The index has already moved on, for example from 1 to 2 after a refresh, so the next
           // load-more asks for page 2.
           fragment.refreshList();

           if (fragment.commentPage.values == null || fragment.commentPage.values.size() <= 0) {
               fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new CommentRetryListener(CommentListCallback.this)));
           }
       }
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        if(ex instanceof ApiException) {
            ApiException err = (ApiException) ex;
            AppUtils.showToast(fragment.getActivity(), "加载失败，请重试");
        } else if(ex instanceof AppException) {
            // With no comments showing, the failure replaces the list with a no-network prompt
            // whose retry restarts at page 1; otherwise a toast keeps the existing rows visible.
            if (fragment.comments.size() <= 0) {
                fragment.showNoNetworkPrompt(ex, ListenerWrappers.wrapClick(new CommentEmptyRetryListener(CommentListCallback.this)));
            } else {
                fragment.showToastError(ex);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        onCommentsLoaded((CommentReplyPage) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.completeRefresh();
        LoadingHelper.hideLoading(fragment);
    }
}
