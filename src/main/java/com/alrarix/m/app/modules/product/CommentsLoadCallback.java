/*
 * Drives one comments load for ProductCommentsFragment. onStart hides the empty prompt and shows
 * loading, onResult merges the page into commentPage, onError picks a toast or a no-network
 * prompt, and onFinish ends the pull refresh and hides loading. commentPage.pageIndex is the
 * shared paging state: 1 means replace and any other value means append.
 */
package com.alrarix.m.app.modules.product;

import com.frame.LoadingHelper;
import com.frame.ListenerWrappers;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.entity.CommentSummary;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class CommentsLoadCallback extends SimpleCallback {
    final ProductCommentsFragment fragment;

    CommentsLoadCallback(ProductCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.hideEmptyPrompt();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCommentsLoaded(CommentSummary commentSummary) {
        // A null page only stops further paging; pageIndex, the list and the empty prompt stay as
        // they were.
        if (commentSummary == null)
            this.fragment.commentPage.hasMore = false;
        else {
            if (fragment.commentPage.pageIndex == 1)
                this.fragment.commentPage = commentSummary;
            else
                this.fragment.commentPage.values.addAll(commentSummary.values);
            this.fragment.commentPage.hasMore = commentSummary.hasMore;
            this.fragment.setPullUpEnabled(fragment.commentPage.hasMore);
            ProductCommentsFragment productCommentsFragment = this.fragment;
            productCommentsFragment.commentPage.pageIndex++;

            this.fragment.showComments();
            if (this.fragment.commentPage.values == null || this.fragment.commentPage.values.size() <= 0)
                this.fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new CommentsRetryClickListener(this)));
        }
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // ApiException is tested first, so it always gets the fixed toast; exception types
        // matching neither branch get only the base handling.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            AppUtils.showToast(this.fragment.getActivity(), "加载失败，请重试");
        } else if (exception instanceof AppException) {
            if (this.fragment.commentItems.size() <= 0)
                this.fragment.showNoNetworkPrompt(exception, ListenerWrappers.wrapClick(new CommentsEmptyClickListener(this)));
            else
                this.fragment.showToastError(exception);
        }
    }

    @Override
    public void onResult(Object result) {
        onCommentsLoaded((CommentSummary) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.fragment.completeRefresh();
        LoadingHelper.hideLoading(this.fragment);
    }
}
