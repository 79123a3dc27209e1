/*
 * Default top-bar handlers: the left tap finishes the top fragment of the current activity when it
 * implements BaseActivityInterface, and right and centre do nothing.
 */
package com.alrarix.m.app.base;

import android.app.Activity;

public abstract class TopMenuClickListener {
   
    public void onTopMenuLeftBtnClick() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity instanceof BaseActivityInterface) {
            ((BaseActivityInterface) activity).finishTopFragment();
        }
    }

    public void onTopMenuRightBtnClick() {

    }

    public void onTopMenuCenterLayoutClick() {

    }
}
