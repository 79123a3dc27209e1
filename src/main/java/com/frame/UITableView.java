package com.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.prirero.PullToRefreshListView;

/**
 * A pull-to-refresh list with a scroll-to-top button; a ListContext fills it.
 */
public class UITableView extends FrameLayout implements AbsListView.OnScrollListener {

	final PullToRefreshListView pullView;
	final ListView listView;
	final View scrollTopButton;
	/** The button shows once the first visible row is past this one. */
	int scrollTopThreshold = 10;
	private ScrollVisibilityListener scrollVisibility;
	AbsListView.OnScrollListener pagingListener;

	public UITableView(Context context) {
		this(context, null);
	}

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutIds.ssn_table_view_layout, this);
		pullView = (PullToRefreshListView) findViewById(ResourceIds.ssn_list_view);
		listView = pullView.getRefreshableView();
		scrollTopButton = findViewById(ResourceIds.to_top_btn);
		scrollTopButton.setOnClickListener(new ScrollToTopClickListener(this));
		listView.setOnScrollListener(this);
	}

	public void setFast2TopEnable(boolean enable) {
		scrollVisibility = enable ? new ScrollVisibilityListener(this) : null;
		if (!enable) {
			scrollTopButton.setVisibility(GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollVisibility != null) {
			scrollVisibility.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (pagingListener != null) {
			pagingListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
