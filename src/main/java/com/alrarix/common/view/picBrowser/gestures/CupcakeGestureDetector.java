/*
 * Turns raw MotionEvents from a single pointer into drag and fling calls on a GestureListener.
 * ACTION_DOWN starts a VelocityTracker and records the position; each MOVE past the touch slop
 * reports the delta; UP reports a fling if fast enough; UP and CANCEL release the tracker.
 * getActiveX and getActiveY are the hooks subclasses override to follow a chosen pointer, and
 * isInProgress is false because nothing scales here.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * One-finger drag and fling: moves past the touch slop become drags, and a release faster than
 * the minimum fling velocity becomes a fling.
 */
class CupcakeGestureDetector implements GestureDetector {

	/**
	 * Must be set before events arrive; onTouchEvent calls it without a null check.
	 */
	GestureListener listener;
	float lastTouchX;
	float lastTouchY;
	final float touchSlop;
	/**
	 * Pixels per second, scaled for the screen density.
	 */
	final float minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	CupcakeGestureDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public void setListener(GestureListener listener) {
		this.listener = listener;
	}

	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	@Override
	public boolean isInProgress() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			lastTouchX = getActiveX(ev);
			lastTouchY = getActiveY(ev);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = getActiveX(ev);
			float y = getActiveY(ev);
			float dx = x - lastTouchX, dy = y - lastTouchY;
			if (!dragging) {
				// Slop is the straight-line distance from the last point: slop 8 and a move of
				// (6,6) gives about 8.49, so dragging starts and the full (6,6) is reported.
				dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (dragging) {
				listener.onDrag(dx, dy);
				// The last point advances only while dragging, so before the slop is crossed
				// deltas keep growing from the down point.
				lastTouchX = x;
				lastTouchY = y;
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_UP:
			if (dragging && velocityTracker != null) {
				lastTouchX = getActiveX(ev);
				lastTouchY = getActiveY(ev);
				velocityTracker.addMovement(ev);
				// Units of 1000 give pixels per second, matching minimumVelocity.
				velocityTracker.computeCurrentVelocity(1000);
				float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
				if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
					// Velocities are passed negated: a fast swipe to the right reports a negative
					// x velocity.
					listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
				}
			}
			recycleVelocityTracker();
			break;
		}
		// Claims every event, even ones this switch ignores.
		return true;
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
