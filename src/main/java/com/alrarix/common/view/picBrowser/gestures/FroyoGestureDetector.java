/*
 * Puts a ScaleGestureDetector in front of the drag and fling chain; ScaleListener, built with this
 * detector, receives its callbacks.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch scaling to the drag and fling detection.
 */
class FroyoGestureDetector extends EclairGestureDetector {

	private final ScaleGestureDetector scaleDetector;

	FroyoGestureDetector(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
	}

	@Override
	public boolean isInProgress() {
		// True during a pinch; PhotoAttacher uses it to keep the parent from intercepting.
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every event reaches the scaler first and then the drag handling, so both run for the
		// same event.
		scaleDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}
