/*
 * Layers a cart icon and a count badge pinned to the top right inside a FrameLayout. setNum
 * formats the badge text and shows or hides the badge, and setShoppingCartIcon swaps only the icon
 * image.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.app.R;

/**
 * A cart icon with a badge that shows the number of goods in the cart; no badge at 0.
 */
public class NumCartView extends FrameLayout {

	private final ImageView iconView;
	private final TextView numView;

	public NumCartView(Context context) {
		this(context, null);
	}

	public NumCartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconView = new ImageView(context);
		iconView.setImageResource(R.drawable.tab_selector_cart_normal);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		numView = new TextView(context);
		numView.setTextColor(Color.WHITE);
		// Text size 10 is in sp, the default unit of TextView.setTextSize.
		numView.setTextSize(10);
		numView.setGravity(Gravity.CENTER);
		numView.setBackgroundResource(R.drawable.page_number_dot_red_bg);
		addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		// Starting at 0 keeps the badge hidden until a positive count is set.
		setNum(0);
	}

	/** Counts above 99 show as "99+". */
	public void setNum(int num) {
		// For example, 5 shows "5" and 120 shows "99+". Zero and negative counts still set the
		// text but hide the badge.
		numView.setText(num > 99 ? "99+" : Integer.toString(num));
		numView.setVisibility(num > 0 ? VISIBLE : GONE);
	}

	public void setShoppingCartIcon(int resId) {
		iconView.setImageResource(resId);
	}
}
