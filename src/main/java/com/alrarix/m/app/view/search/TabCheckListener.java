/*
 * Handles a switch in the two-tab group. It selects the tab, maps index 0 to the history-search
 * title and any other index to hot-search, and moves the pager to the page with that title when
 * one exists.
 */
package com.alrarix.m.app.view.search;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.view.common.OnTabChangeListener;
import com.alrarix.m.app.view.common.TwoCheckGroupView;

class TabCheckListener implements OnTabChangeListener {
    final GoodsSearchHistoryView historyView;

    TabCheckListener(GoodsSearchHistoryView aView) {
        this.historyView = aView;
    }

    @Override
    public void onTabChanged(int index, TwoCheckGroupView view) {
        // Failures here are swallowed silently.
        try {
            this.historyView.tabGroup.selectTab(index);
            String title = (index == 0)? ResourceUtil.getString(R.string.history_search) : ResourceUtil.getString(R.string.hot_search);
            HistoryPage tab = this.historyView.findTabByKey(title);
            if (tab != null) {
                this.historyView.pager.setCurrentItem(this.historyView.tabItems.indexOf(tab));
            }
        } catch (Throwable ignored) {
        }
    }
}
