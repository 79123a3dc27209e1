/*
 * Loads one page of the theme list. An empty or null page shows an empty prompt with retry. A
 * logged-in user's page is passed on for a product lookup by theme ids. Otherwise the page is
 * merged into the fragment's request: page one replaces the values, and later pages append only
 * themes whose ids are not yet in seenIds. After merging it updates paging, ends the refresh and
 * rebuilds the items.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ListenerWrappers;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

class ThemeListLoadCallback extends SimpleCallback {

    final ThemeListFragment listFragment;

    ThemeListLoadCallback(ThemeListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(this.listFragment, true);
    }

    public void onListLoaded(final ThemePage page) {
        // An empty page returns before paging is advanced, so a retry asks for the same page
        // index.
        if (page == null || page.values.size() == 0) {
            // do provide empty view
            listFragment.showEmptyPrompt(ListenerWrappers.wrapClick(new ThemeListRetryClickListener(this)));
            return;
        }

        // When logged in, the merge and paging are left to ThemeListLoadCallback2, which receives
        // this callback and the page. The method returns without doing the merge here.
        if (LoginCallbackManager.getInstance().isLoggedIn(listFragment.getActivity())) {
            ThemeListLoadCallback2 callback = new ThemeListLoadCallback2(this, page);

            // Collects every theme id in page order. For example, themes with ids 5, 8 and 13 give
            // {5, 8, 13}.
            long[] ids = new long[page.values.size()];
            for (int idx = 0; idx < page.values.size(); idx += 1) {
                ids[idx] = ((Theme) page.values.get(idx)).themeId;
            }

            ProductDetailBiz.loadProductsByIds(callback, ids);
            return;
        }

        // This is the logged-out path. The loader is hidden here, and again in onFinish.
        LoadingHelper.hideLoading(listFragment);
        // when un login
        if (listFragment.request.pageIndex <= 1) {
            listFragment.request.values = page.values;
            for (Theme theme : (List<Theme>) page.values) {
                long themeId = theme.themeId;
                if (!listFragment.seenIds.contains(themeId)) {
                    listFragment.seenIds.add(themeId);
                }
            }
        } else {
            // For later pages only unseen themes are appended. For example, with seenIds {1, 2}
            // and a page of ids [2, 3], only theme 3 is added and seenIds becomes {1, 2, 3}.
            for (Theme theme : (List<Theme>) page.values) {
                long themeId = theme.themeId;
                if (!listFragment.seenIds.contains(themeId)) {
                    listFragment.seenIds.add(themeId);
                    listFragment.request.values.add(theme);
                }
            }
        }
        listFragment.request.hasMore = page.hasMore;
        // Advanced once per merged page. A page-1 load sets it to 2 for the next request.
        listFragment.request.pageIndex += 1;
        listFragment.setPullUpEnabled(listFragment.request.hasMore);
        listFragment.completeRefresh();
        listFragment.rebuildItems();
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // If some themes are already showing, they stay and only a toast appears. With none
        // showing, the full no-network prompt replaces the list.
        if (listFragment.request != null && listFragment.request.values != null && listFragment.request.values.size() > 0) {
            listFragment.showToastError(error);
        } else {
            listFragment.showNoNetworkPrompt(error, ListenerWrappers.wrapClick(new ThemeListEmptyClickListener(this)));
        }
    }

    @Override
    public void onResult(Object data) {
        onListLoaded((ThemePage)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs on success and error alike, so the pull-to-refresh indicator always stops.
        listFragment.completeRefresh();
        LoadingHelper.hideLoading(this.listFragment);
    }
}
