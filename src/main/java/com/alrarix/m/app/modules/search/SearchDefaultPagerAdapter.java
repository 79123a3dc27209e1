/*
 * Supplies two pages for the default search view, each a ListView of text rows. Page 0 lists the
 * entity's history items and page 1 its hot items. Each page is added to the pager when created
 * and removed when destroyed.
 */
package com.alrarix.m.app.modules.search;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

 class SearchDefaultPagerAdapter extends PagerAdapter {

     final SearchDefaultView view;

	SearchDefaultPagerAdapter(SearchDefaultView _V) {
		super();
		
		this.view = _V;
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
	public Object instantiateItem(View container, int position) {
		ListView lv = new ListView(view.getContext());
		SearchTextAdapter adapter = null;
		if (position == 0) {
			adapter = new SearchTextAdapter(view, view.entity.historyList);
		} else if (position == 1) {
			adapter = new SearchTextAdapter(view, view.entity.hotList);
		}
		
		lv.setAdapter(adapter);
		((ViewPager) container).addView(lv, 0);

		return lv;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page's key object is its own ListView, so a page matches only itself.
		return arg0 == arg1;
	}

}
