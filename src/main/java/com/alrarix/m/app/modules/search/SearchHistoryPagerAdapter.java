/*
 * Supplies the two pages of the search history pager, each a ListView backed by a
 * BaseListViewAdapter. Page 0 shows the search history with a clear-history button as its footer,
 * and page 1 shows the hot keywords. Each keyword becomes a SearchHistoryModel wired to the view's
 * keyword listener, and row taps go to the view's item click listener. refresh works with
 * getItemPosition to make the pager rebuild every page from the current data.
 */
package com.alrarix.m.app.modules.search;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.m.app.base.BaseListViewAdapter;
import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.view.search.SearchHistoryModel;

import java.util.ArrayList;
import java.util.List;

 class SearchHistoryPagerAdapter extends PagerAdapter {

     final SearchHistoryView view;
     
     /**
      * Counts the pages that still have to be reported as POSITION_NONE after the last refresh.
      */
     private int pendingRefreshCount;

	SearchHistoryPagerAdapter(SearchHistoryView _V) {
		this.view = _V;

	}

	/**
	 * A null list gives an empty item list, which leaves the page blank.
	 */
	private List buildItems(List<HistoryItem> succestionList) {
	    List items = new ArrayList();
		if (succestionList != null) {
			for (HistoryItem keyword : succestionList) {
				SearchHistoryModel _M = new SearchHistoryModel(keyword);
				_M.listener = view.keyWordListener;
				items.add(_M);
			}
		}

		return items;
	}

	private RelativeLayout createFooter() {
		RelativeLayout container = new RelativeLayout(view.getContext());
		Button footer = new Button(view.getContext());

	    footer.setText(ResourceUtil.getString(R.string.clear_history_search_record));
	    footer.setBackgroundResource(R.drawable.grey_bg_big_corner);
	    footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(14));
	    footer.setTextColor(ResourceUtil.getColor(R.color.normal_text));
	    
	    
	    int horizontalPadding = DisplayUtil.dpToPx(10);
	    int verticalPadding = DisplayUtil.dpToPx(8);
	    
	    footer.setPadding(horizontalPadding, verticalPadding,
	    		horizontalPadding, verticalPadding);
		
	    footer.setOnClickListener(ListenerWrappers.wrapClick(new ClearHistoryClickListener(this)));
	    
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // The 10dp horizontal padding value is reused as the top and bottom margin around the
	    // button.
	    lp.topMargin = horizontalPadding;
	    lp.bottomMargin = horizontalPadding;
	    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    container.addView(footer, lp);
	    
		return container;
	}

	public void refresh() {
		// The counter is set to the page count, 2, so it covers both pages in the update that
		// notifyDataSetChanged starts.
		pendingRefreshCount = getCount();
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getItemPosition(Object object) {
		// after refresh(), every page is reported as changed once so it gets recreated
		if (pendingRefreshCount > 0) {
			pendingRefreshCount--;

			// POSITION_NONE makes the ViewPager destroy the page and call instantiateItem again,
			// so the page is rebuilt from the current lists.
			return POSITION_NONE;
		} else {
			// Once the counter reaches 0, the base PagerAdapter answer is used, which leaves pages
			// in place.
			return super.getItemPosition(object);
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ListView lv = new ListView(view.getContext());
		lv.setLayoutParams(new ListView.LayoutParams(
				ListView.LayoutParams.MATCH_PARENT,
				ListView.LayoutParams.MATCH_PARENT));

		// Rows are separated by a 1dp divider drawn with the rb_blue_line drawable.
		lv.setDividerHeight(DisplayUtil.dpToPx(1));
		Drawable d = ResourceUtil.getDrawable(R.drawable.rb_blue_line);
		lv.setDivider(d);

		BaseListViewAdapter adapter = new BaseListViewAdapter(view.getContext());
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(ListenerWrappers.wrapItemClick(view.itemClickListener));

		if (position == 0) {
		    adapter.setItems(buildItems(view.entity.historyList));
			// Only the history page gets the clear-history footer.
			lv.addFooterView(createFooter());
		} else if (position == 1) {
		    adapter.setItems(buildItems(view.entity.hotList));
		}

		((ViewPager) container).addView(lv, 0);

		return lv;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
}
