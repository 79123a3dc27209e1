/*
 * Routes clicks from the top menu bar's layouts to the TopMenuBar's listener by the clicked view's
 * id: the right layout goes to onRightClick, the left to onLeftClick and the center to
 * onCenterClick. Nothing happens when no listener is set or the id is any other.
 */
package com.alrarix.m.app.base;

import android.view.View;

import com.alrarix.app.R;

class TopMenuBarClickListener implements View.OnClickListener {
    
    final TopMenuBar menuBar;
    
    TopMenuBarClickListener(TopMenuBar menuBar) {
        super();
        
        this.menuBar = menuBar;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.right_btn_layout:
            if (menuBar.listener != null) {
                menuBar.listener.onRightClick();
            }
            break;
        case R.id.left_btn_layout:
            if (menuBar.listener != null) {
                menuBar.listener.onLeftClick();
            }
            break;
        case R.id.top_menu_center_layout:
            if (menuBar.listener != null)
                menuBar.listener.onCenterClick();
            break;
        default:
            break;
        }
    }
}
