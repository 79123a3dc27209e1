/*
 * Adds to ViewHelper14 a postOnAnimation that hands the runnable straight to the View's own
 * postOnAnimation, an API marked for Jelly Bean.
 */
package com.alrarix.m.app.utils.cusview.hlistview.util.v16;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.alrarix.m.app.utils.cusview.hlistview.util.v14.ViewHelper14;

public class ViewHelper16 extends ViewHelper14 {

    public ViewHelper16(View view) {
        super(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void postOnAnimation(Runnable action) {
        view.postOnAnimation(action);
    }

}
