/*
 * Adapts ScaleGestureDetector callbacks to the owning FroyoGestureDetector: each valid pinch step
 * forwards the scale factor and focus point to that detector's listener field. Begin always
 * accepts the gesture, and end does nothing.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.view.ScaleGestureDetector;

/**
 * 用户捏住或者拉伸之后的监听器，把手指缩放的比例和焦点转给手势监听器
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final FroyoGestureDetector detector;

    ScaleListener(FroyoGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // 缩放比例
        float scaleFactor = detector.getScaleFactor();

        // Returning false tells ScaleGestureDetector the event was not handled, so it keeps
        // accumulating the scale until a finite factor arrives.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }

        this.detector.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Do nothing
    }
}
