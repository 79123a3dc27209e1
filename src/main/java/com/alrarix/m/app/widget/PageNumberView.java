/*
 * Draws one small dot view per page and marks the current one. The current number is kept across
 * setPageCount, so rebuilding the dots keeps the selection. setDotsBg restyles the existing dots
 * and any made later.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alrarix.app.R;

/**
 * A row of dots, one per page; the current page's dot is selected and drawn opaque.
 */
public class PageNumberView extends LinearLayout {

	private int dotsBg = R.drawable.page_number_dot_red_bg;
	private int current;

	public PageNumberView(Context context) {
		this(context, null);
	}

	public PageNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setPageCount(int count) {
		removeAllViews();
		// Dots are 6 dp square with 3 dp margins on each side, which at density 2 gives 12 px dots
		// with 6 px margins.
		int size = Math.round(6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			dot.setBackgroundResource(dotsBg);
			LayoutParams params = new LayoutParams(size, size);
			params.leftMargin = params.rightMargin = size / 2;
			addView(dot, params);
		}
		// The kept number is reapplied because the new dots start unselected.
		setCurrentNumber(current);
	}

	/** number counts from 1; 0 selects no dot. */
	public void setCurrentNumber(int number) {
		current = number;
		for (int i = 0; i < getChildCount(); i++) {
			View dot = getChildAt(i);
			// Number n selects child n-1. A number with no matching dot, such as 0 or one past the
			// count, selects none and dims them all.
			dot.setSelected(i == number - 1);
			dot.setAlpha(i == number - 1 ? 1f : 0.3f);
		}
	}

	public void setDotsBg(int resId) {
		dotsBg = resId;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundResource(resId);
		}
	}
}
