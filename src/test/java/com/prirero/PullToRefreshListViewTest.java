/*
 * Lays out a PullToRefreshListView at 480 by 800 under Robolectric and drives it with synthetic
 * touch gestures. A short pull must leave it idle. A long pull must fire onRefresh once and keep
 * it refreshing until onRefreshComplete scrolls it back to 0.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * Every event has x 100 and uses the current uptime for both down time and event time. The
	 * event is recycled right after dispatch, so it must not be kept.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Goes down at y 10 and moves in 20px steps from 30 up to the target, then lifts at the
	 * target. For 110 the moves fall at 30, 50, 70, 90 and 110, a 100px pull.
	 */
	private static void pull(View view, float to) {
		touch(view, MotionEvent.ACTION_DOWN, 10);
		for (float y = 30; y <= to; y += 20) {
			touch(view, MotionEvent.ACTION_MOVE, y);
		}
		touch(view, MotionEvent.ACTION_UP, to);
	}

	@Test
	public void pullPastTheHeaderRefreshesAndCompleteResets() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView view = new PullToRefreshListView(activity);
		activity.setContentView(view);
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		// Slot 0 counts onRefresh and slot 1 counts onLoadMore; an array lets the anonymous
		// listener change them.
		final int[] calls = new int[2];
		view.setOnRefreshListener(new PullListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				calls[0]++;
			}

			@Override
			public void onLoadMore(PullToRefreshBase refreshView) {
				calls[1]++;
			}
		});

		// Half of a 100px pull moves the header 50px, short of its 60px height: no refresh.
		pull(view, 110);
		assertEquals(0, calls[0]);
		assertEquals(0, view.getScrollY());

		// Moves run from 30 to 250 in steps of 20, a 240px pull, so the header moves 120px, past
		// its 60px height.
		pull(view, 250);
		assertEquals(1, calls[0]);
		assertEquals(0, calls[1]);
		assertTrue(view.isRefreshing());

		view.onRefreshComplete();
		assertFalse(view.isRefreshing());
		assertEquals(0, view.getScrollY());
	}
}
