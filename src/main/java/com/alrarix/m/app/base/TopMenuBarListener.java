/*
 * Base callbacks for top menu bar clicks. By default a left click calls notifyReady on the top
 * activity when it is a FragmentHost, and right and center clicks do nothing.
 */
package com.alrarix.m.app.base;

import android.app.Activity;

public abstract class TopMenuBarListener {

    public void onLeftClick() {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity instanceof FragmentHost){
            ((FragmentHost) topActivity).notifyReady();
        }
    }
    
    public void onRightClick() {
        
    }
    
    public void onCenterClick() {
        
    }
}
