/*
 * Keeps the page-number indicator in step with the pager by turning the zero-based selected
 * position into a one-based number, so position 0 shows 1.
 */
package com.alrarix.m.app.widget.viewimgs;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ViewImgsView view;

    PageChangeListener(ViewImgsView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        view.pageNumberView.setCurrentNumber(position + 1);
    }
}
