/*
 * RelativeLayout that forwards every onSizeChanged call to one optional listener, after the
 * superclass has handled it.
 */
package com.alrarix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports each size change (e.g. the soft keyboard opening) to its listener.
 */
public class JudgeSizeChangeRelativeLayout extends RelativeLayout {

	private OnScrollChangedListener resizeListener;

	public JudgeSizeChangeRelativeLayout(Context context) {
		super(context);
	}

	public JudgeSizeChangeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnScrollChangedListener listener) {
		resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			// Width and height arrive as l and t, the old ones as oldl and oldt; with no listener
			// set, the change is only handled by the superclass.
			resizeListener.onScrollChanged(w, h, oldw, oldh);
		}
	}
}
