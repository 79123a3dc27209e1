/*
 * View helper that overrides the default by calling the View's own setScrollX and
 * isHardwareAccelerated directly, APIs marked for Ice Cream Sandwich and Honeycomb respectively.
 */
package com.alrarix.m.app.utils.cusview.hlistview.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.alrarix.m.app.utils.cusview.hlistview.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

    public ViewHelper14(View view) {
        super(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setScrollX(int value) {
        view.setScrollX(value);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }

}
