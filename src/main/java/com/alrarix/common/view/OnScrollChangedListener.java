/*
 * Single-method callback that receives a new and an old pair of coordinates.
 */
package com.alrarix.common.view;

/**
 * Told of a change from (oldl, oldt) to (l, t); JudgeSizeChangeRelativeLayout passes its new and
 * old size.
 */
public interface OnScrollChangedListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
