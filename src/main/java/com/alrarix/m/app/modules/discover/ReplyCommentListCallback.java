/*
 * Drives one page load of reply comments for ReplyCommentListFragment. onStart hides any empty
 * prompt and shows loading. A result either replaces or extends serverComments, rebuilds the
 * display list and advances page. An error toasts and, if nothing is listed yet, shows a retry
 * prompt. onFinish hides loading and ends the pull-to-refresh state on both paths.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

class ReplyCommentListCallback extends SimpleCallback {
    final ReplyCommentListFragment fragment;
    /**
     * True appends the page to existing comments; false clears them first so a refresh starts
     * over.
     */
    final boolean isLoadMore;

    ReplyCommentListCallback(ReplyCommentListFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.hideEmptyPrompt();

        LoadingHelper.showLoading(fragment, true);
    }

    /**
     * A reload clears serverComments first. An empty page shows the empty prompt when nothing is
     * listed, and page still advances.
     */
    public void onReplyListLoaded(PagedList reply) {
        super.onResult(reply);

        if (reply != null) {
            if (!isLoadMore) fragment.serverComments.clear();
            // Pull-up loading stays enabled only while the server reports more pages.
            fragment.setPullUpEnabled(reply.hasMore);
            if (reply.results != null && reply.results.size() > 0) {
                fragment.serverComments.addAll(reply.results);
                fragment.buildDisplayList();

            } else {
                fragment.buildDisplayList();
                if (fragment.serverComments.size() <= 0)
                fragment.showPrompt(R.drawable.icon_empty, ResourceUtil.getString(R.string.list_empty_prompt), ListenerWrappers.wrapClick(new ReplyCommentListRetryListener(this)));
            }
            fragment.page++;
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        fragment.showToastError(error);
        // The retry prompt appears only over an empty list; with comments already shown, the toast
        // alone reports the failure.
        if (fragment.serverComments.size() <= 0) {
            fragment.showNoNetworkPrompt(error, ListenerWrappers.wrapClick(new ReplyCommentErrorRetryListener(this)));
        }
    }

    @Override
    public void onResult(Object result) {
        onReplyListLoaded((PagedList) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(fragment);
        fragment.completeRefresh();
    }
}
