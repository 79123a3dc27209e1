/*
 * Handles one load of the follow list for a FollowListFragment, whose pageQuery holds the rows,
 * the next page index and hasMore, mirrored into its tableController. onStart shows loading and
 * hides the empty prompt, onResult casts to GoodsPage for onFollowListLoaded, onError reports the
 * failure, and onFinish calls isLoggedIn and hides loading. A pageIndex of 1 or less is a refresh
 * and anything higher a load-more; controller changes sit between beginLoad and finishLoading.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.GoodsPage;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

class FollowListCallback extends SimpleCallback {
    final FollowListFragment fragment;

    FollowListCallback(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
        fragment.hideEmptyPrompt();
    }

    public void onFollowListLoaded(GoodsPage pageResult) {
        super.onResult(pageResult);

        // An empty page ends loading and pagination, clearing old rows on refresh. The empty prompt
        // shows only if no rows are on screen.
        if (pageResult == null || pageResult.values.size() == 0) {
            fragment.tableController.beginLoad();
            if (fragment.pageQuery.pageIndex <= 1) {
                fragment.tableController.clearItems();
                // values is still null if no page has loaded yet.
                if (fragment.pageQuery.values != null) {
                    fragment.pageQuery.values.clear();
                }
            }
            fragment.pageQuery.hasMore = false;
            fragment.tableController.setHasMore(false);
            fragment.tableController.finishLoading();
            if (fragment.tableController.getCount() <= 0) {
                fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new FollowListEmptyRetryListener(this)));
            }
            // The page index is not advanced here, so the next load asks for the same page again.
            return;
        }

        List<ItemSpec> models = null;

        fragment.tableController.beginLoad();

        // refresh/loadMore
        if (fragment.pageQuery.pageIndex <= 1) {
            fragment.tableController.clearItems();
            fragment.pageQuery.values = pageResult.values;
        } else {
            fragment.pageQuery.values.addAll(pageResult.values);
        }

        fragment.pageQuery.hasMore = pageResult.hasMore;
        // Always load next page
        fragment.pageQuery.pageIndex = fragment.pageQuery.pageIndex + 1;

        // For example, after page 1 loads with hasMore true, pageIndex is 2 and the controller
        // keeps load-more turned on.
        fragment.tableController.setHasMore(fragment.pageQuery.hasMore);

        fragment.isLoggedIn();

        // Only this page's values become rows; addItems puts them after the earlier rows, which
        // clearItems removes only on refresh.
        models = fragment.buildItems(pageResult.values);

        fragment.tableController.addItems(models);
        fragment.tableController.finishLoading();
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        // Rows already held in pageQuery or the controller keep the list on screen and get a
        // toast; only an empty screen is replaced by the no-network prompt.
        if (fragment.pageQuery != null && fragment.pageQuery.values != null && fragment.pageQuery.values.size() > 0) {
            fragment.showToastError(ex);
        } else {
            if (fragment.tableController.getCount() <= 0) {
                fragment.showNoNetworkPrompt(ex, ListenerWrappers.wrapClick(new FollowListErrorRetryListener(this)));
            } else {
                fragment.showToastError(ex);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        onFollowListLoaded((GoodsPage) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.isLoggedIn();
        LoadingHelper.hideLoading(fragment);
    }
}
