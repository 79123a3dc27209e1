/*
 * Chooses which pointer the base drag logic reads. Each event first updates the tracked pointer
 * id, then maps it to its index in that event for getActiveX and getActiveY, and only then passes
 * the event to the superclass.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows one pointer through multi-touch: when the tracked finger lifts, another one takes over.
 */
class EclairGestureDetector extends CupcakeGestureDetector {

	/**
	 * -1 means no pointer is tracked, and index 0 is read instead.
	 */
	private int activePointerId = -1;
	private int activePointerIndex;

	EclairGestureDetector(Context context) {
		super(context);
	}

	@Override
	float getActiveX(MotionEvent ev) {
		return ev.getX(activePointerIndex);
	}

	@Override
	float getActiveY(MotionEvent ev) {
		return ev.getY(activePointerIndex);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int pointerIndex = ev.getActionIndex();
			if (ev.getPointerId(pointerIndex) == activePointerId) {
				// When the tracked finger lifts at index 0 the next one is index 1, otherwise
				// index 0; resetting the last point to that finger keeps the next drag delta from
				// jumping.
				int newIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newIndex);
				lastTouchX = ev.getX(newIndex);
				lastTouchY = ev.getY(newIndex);
			}
			break;
		}
		int index = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		// findPointerIndex is negative for an id missing from the event, and index 0 is used
		// instead.
		activePointerIndex = index < 0 ? 0 : index;
		return super.onTouchEvent(ev);
	}
}
