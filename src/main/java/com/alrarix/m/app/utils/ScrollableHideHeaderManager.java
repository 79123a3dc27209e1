/*
 * Holds state for a header that hides on scroll: a threshold of 150, an offset that starts at that
 * threshold, hidden and animating flags, and a context.
 */
package com.alrarix.m.app.utils;

import android.content.Context;

/**
 * 有下拉隐藏上方条目(已隐藏)效果的滚动视图帮助
 */
public class ScrollableHideHeaderManager {

	// 滑动隐藏顶部
	private int hideThreshold = 150;
	// 隐藏偏移
	private int hideOffset = hideThreshold;
	private boolean hidden = false;
	private boolean animating = false;
	
	private Context context;

	/**
	 * 初始化
	 * @param context
	 */
	public ScrollableHideHeaderManager(Context context) {
		this.context = context;
	}
	

}
