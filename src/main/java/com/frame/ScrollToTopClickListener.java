/*
 * Click handler that jumps the table's list back to its first row; the zero-distance smooth scroll
 * then halts any fling still running.
 */
package com.frame;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final UITableView tableView;

    ScrollToTopClickListener(UITableView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onClick(View v) {
        tableView.listView.setSelection(0);
        tableView.listView.smoothScrollBy(0, 0);
    }

}
