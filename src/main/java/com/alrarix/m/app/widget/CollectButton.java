/*
 * An image view whose selected state stands for the collected flag. setCollected only sets that
 * state; the look comes from the drawable it is given.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The favourite toggle: selected while the goods are collected (a selector drawable shows it).
 */
public class CollectButton extends ImageView {

	public CollectButton(Context context) {
		super(context);
	}

	public CollectButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCollected(boolean collected) {
		setSelected(collected);
	}
}
