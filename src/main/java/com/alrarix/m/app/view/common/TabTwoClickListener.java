/*
 * Clicking the second tab button selects tab two, restyles the tabs and reports index 1 to the
 * callback.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
    final TwoCheckGroupView view;
    
    TabTwoClickListener(TwoCheckGroupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.selectedTab = TabIndex.INDEX_TWO;
        view.notifyTabSelected(1);
    }
}
