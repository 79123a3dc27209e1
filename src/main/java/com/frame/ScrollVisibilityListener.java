/*
 * Scroll listener that shows the table's scroll-to-top button once the list has scrolled past a
 * row threshold and hides it again near the top.
 */
package com.frame;

import android.view.View;
import android.widget.AbsListView;

class ScrollVisibilityListener
        implements AbsListView.OnScrollListener {

    final UITableView tableView;

    ScrollVisibilityListener(UITableView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int visibility = tableView.scrollTopButton.getVisibility();
        // With a threshold of 5, a first visible row of 6 shows the button and 5 hides it; the
        // visibility checks skip calls that would not change anything.
        if (firstVisibleItem > tableView.scrollTopThreshold
                && visibility != View.VISIBLE) {
            tableView.scrollTopButton.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem <= tableView.scrollTopThreshold
                && visibility != View.GONE) {
            tableView.scrollTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
