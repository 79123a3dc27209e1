/*
 * Builds a pull-to-refresh list page on top of BaseFragment. The adapter is created before the
 * base view setup runs; initViews then binds the list, the bottom container and the stored
 * margins, and bindListeners attaches item, scroll and refresh listeners bound to this fragment.
 * Subclasses feed rows through setData and end refreshes with completeRefresh, which also stamps
 * the last-updated label. They add list footers through a tracked list, so the footers can be
 * measured and removed later.
 */
package com.alrarix.m.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 列表的Base Fragment.
 */
public abstract class BaseListFragment extends BaseFragment {

	public PullToRefreshListView listView;
	public BaseListViewAdapter adapter;
	protected FrameLayout listBottomContainer;

	/**
	 * Margins and background applied to the list in initViews; only topMargin has a setter, and
	 * initViews replaces it with the nav bar height.
	 */
	private int topMargin;
	private int bottomMargin;
	private int leftMargin;
	private int rightMargin;
	private int backgroundRes;

	/**
	 * Minute-precision pattern for the pull header's last-updated label, which is prefixed by the
	 * header_last_time string.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * 更新下拉刷新的最后更新时间
	 */
	private void updateLastRefreshTime() {
			String date = dateFormat.format(new Date());
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(ResourceUtil.getString(R.string.header_last_time) + date);
	}

	/**
	 * Footers added through addFooterView2, tracked so they can later be removed or have their
	 * heights summed.
	 */
	private List footerViews = new ArrayList();

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.base_list_fragment_layout, null);
	}

	/**
	 * Also called by the pull and mode setters, so any running refresh is ended before the mode
	 * changes.
	 */
	public void completeRefresh() {
		listView.onRefreshComplete();
		updateLastRefreshTime();
	}

	public void refreshList() {
		adapter.refresh();
	}

	public void setBottomView(View bottomView) {
		listBottomContainer.removeAllViews();
		listBottomContainer.addView(bottomView);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	protected void onItemClick(AdapterView parent, View rowView, int position, long id) {
	}

	protected void onRefreshStart(PullToRefreshListView view) {
	}

	protected void onRefreshComplete(PullToRefreshListView view) {
	}

	protected boolean onItemLongClick(AdapterView parent, View rowView, int position, long id) {
		return false;
	}

	protected void removeAllFooterViews() {
		for (Iterator iterator = footerViews.iterator(); iterator.hasNext();) {
			View view1 = (View) iterator.next();
			try {
				listView.getRefreshableView().removeFooterView(view1);
				// A view is dropped here only when removeFooterView succeeded; the clear below
				// drops the rest anyway, so the tracked list is always empty afterwards.
				iterator.remove();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		footerViews.clear();
	}

	/**
	 * 计算所有可见footer的总高度
	 */
	protected int getFooterViewsHeight() {
		// GONE footers count as zero, laid-out footers use their height, and footers not yet laid
		// out are measured first; e.g. a 40-pixel footer, an unmeasured one measuring 60 and a
		// GONE one give 100.
		int height = 0;
		for (int i = 0; i < footerViews.size(); i++) {
			View view1 = (View) footerViews.get(i);
			int i1 = 0;
			if (view1.getVisibility() != View.GONE) {
				if (view1.getHeight() > 0) {
					i1 = view1.getHeight();
				} else {
					AppUtils.measureView(view1);
					i1 = view1.getMeasuredHeight();
				}
			}
			height += i1;
		}
		return height;
	}

	public int getListViewHeight() {
		return listView.getHeight();
	}

	@Override
	public void onFirstViewCreated() {
		// The adapter must exist before super.onFirstViewCreated, because that call runs
		// initViews, which sets it on the list.
		adapter = new BaseListViewAdapter(getActivity());
		super.onFirstViewCreated();
	}

	public void setPullDownEnabled(boolean enabled) {
		completeRefresh();
		listView.setPullDownEnable(enabled);
	}

	protected void setListTopMargin(int margin) {
		topMargin = margin;
		if (listView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
			params.topMargin = margin;
		}
	}

	/**
	 * Maps the local RefreshMode to the library's enum one to one; PULL_FROM_START is the fallback
	 * if no case matches.
	 */
	@Deprecated
	protected void setRefreshMode(RefreshMode mode) {
		completeRefresh();
		com.prirero.RefreshMode mode2 = com.prirero.RefreshMode.PULL_FROM_START;
		switch (mode) {
			case DISABLED:
				mode2 = com.prirero.RefreshMode.DISABLED;
				break;
			case PULL_FROM_START:
				mode2 = com.prirero.RefreshMode.PULL_FROM_START;
				break;
			case PULL_FROM_END:
				mode2 = com.prirero.RefreshMode.PULL_FROM_END;
				break;
			case BOTH:
				mode2 = com.prirero.RefreshMode.BOTH;
				break;
			case MANUAL_REFRESH_ONLY:
				mode2 = com.prirero.RefreshMode.MANUAL_REFRESH_ONLY;
				break;
		}
		listView.setMode(mode2);
	}

	public void setPullUpEnabled(boolean enabled) {
		completeRefresh();
		listView.setPullUpEnable(enabled);
	}

	/* 初始化View */
	@Override
	protected void initViews() {
		// The top margin starts at the nav bar height so the list sits below the bar; this
		// overwrites any value stored earlier by setListTopMargin.
		topMargin = getNavBarHeight();
		listView = (PullToRefreshListView) findViewById2(R.id.listview);
		listView.setMode(com.prirero.RefreshMode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listBottomContainer = (FrameLayout) findViewById2(R.id.baselist_bottom_layout);
		// Zero means no background; a failing resource id is ignored so the page still opens.
		if (backgroundRes > 0) {
			try {
				listView.setBackgroundResource(backgroundRes);
			} catch (Throwable e) {
			}
		}
		// Assumes the list's parent is a RelativeLayout; the params object is edited in place.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		params.topMargin = topMargin;
		params.bottomMargin = bottomMargin;
		params.leftMargin = leftMargin;
		params.rightMargin = rightMargin;
		updateLastRefreshTime();
	}

	/*
	 * 绑定监听事件
	 */
	@Override
	protected void bindListeners() {
		listView.setOnItemLongClickListener(ListenerWrappers.wrapItemLongClick(new ListItemLongClickListener(this)));
		listView.setOnItemClickListener(ListenerWrappers.wrapItemClick(new ListItemClickListener(this)));
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
	}
	
	public void setData(List data) {
		adapter.setItems(data);
		// Empty data leaves the empty prompt as it was; only non-empty data hides it.
		if (data.size() > 0) {
			hideEmptyPrompt();
		}
	}

	protected void addFooterView2(View view) {
		// Removes every footer added before, so normally only the new view is tracked afterwards;
		// a footer whose removal threw stays in the list.
		Iterator iterator = footerViews.iterator();
		while (iterator.hasNext()) {
			View view1 = (View) iterator.next();
			try {
				listView.getRefreshableView().removeFooterView(view1);
				iterator.remove();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		listView.getRefreshableView().addFooterView(view);
		footerViews.add(view);
	}

	/**
	 * 隐藏导航栏时同步调整列表的上边距
	 */
	@Override
	protected void setNavBarVisible(boolean visible) {
		super.setNavBarVisible(visible);
		// Uses a top margin of 0 when the argument is true and the nav bar height when it is
		// false.
		setListTopMargin(visible ? 0 : getNavBarHeight());
	}

}
