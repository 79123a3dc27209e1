/*
 * Contract for touch gesture detectors: take MotionEvents and report gestures to a
 * GestureListener.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    void setListener(GestureListener level);

    boolean isInProgress();

    boolean onTouchEvent(MotionEvent ev);
}
