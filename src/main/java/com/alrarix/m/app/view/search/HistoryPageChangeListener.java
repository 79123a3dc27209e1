/*
 * Keeps the tab group in step with the pager. When a page is selected, its HistoryPage title is
 * mapped to a tab index through tabIndexOf, and that tab is selected.
 */
package com.alrarix.m.app.view.search;

import android.support.v4.view.ViewPager;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsSearchHistoryView historyView;

    HistoryPageChangeListener(GoodsSearchHistoryView aView) {
        this.historyView = aView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any failure, such as an index with no page or no matching tab, is swallowed silently.
        try {
            this.historyView.tabGroup.selectTab(
                    this.historyView.tabIndexOf(((HistoryPage) this.historyView.tabItems.get(position)).title));
        } catch (Throwable ignored) {
        }
    }
}
