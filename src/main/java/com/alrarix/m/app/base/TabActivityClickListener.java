/*
 * Calls the TabActivity's popFragment on any click, whichever view was clicked.
 */
package com.alrarix.m.app.base;

import android.view.View;

class TabActivityClickListener implements View.OnClickListener {
    
    final TabActivity activity;
    
    TabActivityClickListener(TabActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.popFragment();
    }
}
