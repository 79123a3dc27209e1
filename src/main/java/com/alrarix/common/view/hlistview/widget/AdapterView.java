/*
 * HorizontalScrollView base that holds one item click listener for its subclasses to call when an
 * item is tapped.
 */
package com.alrarix.common.view.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Base of the horizontal adapter views: it keeps the item click listener.
 */
public abstract class AdapterView extends HorizontalScrollView {

	/**
	 * Package-private so HListView can read it at tap time; null means taps are ignored.
	 */
	OnItemClickListener onItemClickListener;

	public AdapterView(Context context) {
		super(context);
	}

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
