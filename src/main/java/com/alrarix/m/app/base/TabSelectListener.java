/*
 * When a tab is checked, makes the fragment at that position current, stores the index as
 * pendingTabIndex and switches the TabActivity to it. position must be a valid index into
 * fragments.
 */
package com.alrarix.m.app.base;

import android.support.v4.app.Fragment;

import com.alrarix.common.view.tabview.TabCheckedListener;

class TabSelectListener implements TabCheckedListener {
    
    final TabActivity activity;
    
    TabSelectListener(TabActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onTabChecked(int position) {
        activity.currentFragment = (Fragment) activity.fragments.get(position);
        activity.pendingTabIndex = position;
        activity.switchFragment(activity.currentFragment);
    }
}
