/*
 * Builds five star image views, each with a RatingStarClickListener bound to this bar. setStar
 * selects and fully shows the first stars and dims the rest. starClickable, valueChangeListener
 * and bindObject are package-visible fields, set by setmClickable and setOnRatingListener.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrarix.app.R;

/**
 * A row of five stars; the first n are selected for a rating of n. While clickable, a click on a
 * star sets the rating to its place and tells the listener.
 */
public class RatingBarView extends LinearLayout {

	static final int STAR_COUNT = 5;

	boolean starClickable;
	ValueChangeListener valueChangeListener;
	/** Handed back to the listener with each new value. */
	Object bindObject;

	public RatingBarView(Context context) {
		this(context, null);
	}

	public RatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(context);
			star.setImageResource(R.drawable.page_number_dot_red_bg);
			star.setOnClickListener(new RatingStarClickListener(this));
			addView(star);
		}
	}

	public void setStar(int count) {
		for (int i = 0; i < getChildCount(); i++) {
			View star = getChildAt(i);
			// For example, setStar(3) selects stars 0 to 2. A count of 0 or less clears them all,
			// and 5 or more fills them all.
			star.setSelected(i < count);
			star.setAlpha(i < count ? 1f : 0.3f);
		}
	}

	public void setmClickable(boolean clickable) {
		starClickable = clickable;
	}

	public void setOnRatingListener(ValueChangeListener listener) {
		valueChangeListener = listener;
	}
}
