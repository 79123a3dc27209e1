/*
 * Vertical container that inflates a layout holding two pull-to-refresh scroll views and hands
 * them to a ScrollSwitchController, which does the switching. Callers supply each view's content,
 * the pull labels, a title inside the lower layout and a switch listener, while state and height
 * queries are delegated. All three constructors run the same init, so the controller exists once
 * construction completes.
 */
package com.alrarix.common.view.twoscrollswitch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.prirero.PullToRefreshScrollView;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;

/**
 * 切换滚动视图
 * 
 */
public class TwoScrollViewSwitchView extends LinearLayout {
	// 上部的SC
	private PullToRefreshScrollView topScrollView;
	// 下部的SC
	private PullToRefreshScrollView bottomScrollView;
	// 底部部SC所在的布局,SC为其中一个的子类
	private View bottomScrollLayout;
	// 切换控制类
	private ScrollSwitchController controller;

	public TwoScrollViewSwitchView(Context context) {
		super(context);
		init(context);
	}

	public TwoScrollViewSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TwoScrollViewSwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The inflated layout must supply top_scroll_view and bottom_scroll_view of the cast type,
	 * plus bottom_scroll_layout containing a FrameLayout title_container, or the casts and later
	 * calls fail.
	 */
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(LayoutIds.two_scroll_switch_layout, this);
		topScrollView = (PullToRefreshScrollView) this
				.findViewById(ResourceIds.top_scroll_view);
		bottomScrollLayout = this.findViewById(ResourceIds.bottom_scroll_layout);
		bottomScrollView = (PullToRefreshScrollView) this
				.findViewById(ResourceIds.bottom_scroll_view);
		bottomScrollView.setHeaderContainSubText(false);
		bottomScrollView.setKeepLoadingLayoutScrollWhenTouchUp(false);

		controller = new ScrollSwitchController(topScrollView, bottomScrollView,
				bottomScrollLayout);

	}

	public void setTitleContent(View title) {
		// Replaces any previous title, so at most one title view is shown.
		FrameLayout frameLayout = (FrameLayout) bottomScrollLayout
				.findViewById(ResourceIds.title_container);
		frameLayout.removeAllViews();
		frameLayout.addView(title);
	}

	public void setTopLabels(String pull, String release, String refreshing) {
		// The upper view pulls from its end, so its footer labels are the ones shown.
		topScrollView.setFooterLabels(pull, release, refreshing);
	}

	public void setBottomLabels(String pull, String release, String refreshing) {
		bottomScrollView.setHeaderLabels(pull, release, refreshing);
	}

	public int getCurState() {
		return controller.getCurState();
	}

	/**
	 * 获取上部刷新View的高度，也就是切换到底部的临界值
	 */
	public int getScrollRangeHeight() {
		// Reads the laid-out height, so it returns 0 before layout.
		return topScrollView.getHeight();
	}

	public void setBottomScrollContent(View scrollChild) {
		setScrollContent(bottomScrollView, scrollChild);
	}

	public void setTopScrollContent(View scrollChild) {
		setScrollContent(topScrollView, scrollChild);
	}

	/** 设置内容 */
	private void setScrollContent(PullToRefreshScrollView psv, View view) {
		// Clears the inner ScrollView first because a ScrollView holds one child; the new child
		// always gets a fixed height of 1000 pixels, whatever its own size.
		ScrollView mRefreshableView = psv.getRefreshableView();
		mRefreshableView.removeAllViews();
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1000);
		mRefreshableView.addView(view, params);
	}

	public void setmSwitchListener(SwitchListener mSwitchListener) {
		if (controller != null) {
			controller.setSwitchListener(mSwitchListener);
		}
	}

}
