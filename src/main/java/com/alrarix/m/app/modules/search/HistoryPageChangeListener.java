/*
 * Forwards each newly selected page index of the history pager to SearchHistoryView.selectTab;
 * scroll progress and scroll state changes are ignored.
 */
package com.alrarix.m.app.modules.search;

import android.support.v4.view.ViewPager;

/**
 * Keeps the history view's tab and type in step when the user swipes between its pages.
 */
class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchHistoryView view;

    HistoryPageChangeListener(SearchHistoryView aView) {
        this.view = aView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the newly selected page.
        this.view.selectTab(position);
    }
}
