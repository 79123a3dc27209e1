/*
 * Clicking the first child view selects tab one on the owning TwoCheckGroupView, which restyles
 * its tabs and reports index 0.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

class ChildOneClickListener implements View.OnClickListener {
    final TwoCheckGroupView view;
    
    ChildOneClickListener(TwoCheckGroupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.selectedTab = TabIndex.INDEX_ONE;
        view.notifyTabSelected(0);
    }
}
