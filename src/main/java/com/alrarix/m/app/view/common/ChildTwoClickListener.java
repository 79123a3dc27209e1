/*
 * Clicking the second child view selects tab two on the owning TwoCheckGroupView, which restyles
 * its tabs and reports index 1.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

class ChildTwoClickListener implements View.OnClickListener {
    final TwoCheckGroupView view;
    
    ChildTwoClickListener(TwoCheckGroupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.selectedTab = TabIndex.INDEX_TWO;
        view.notifyTabSelected(1);
    }
}
