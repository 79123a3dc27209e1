/*
 * FragmentPagerAdapter over a list it shares with SwitchPageWithTitleView, so changes to that list
 * appear after notifyDataSetChanged. It also reports each primary item to an optional
 * OnPrimaryItemListener.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SwitchPageTitlePagerAdapter extends FragmentPagerAdapter {
	private List fragments;
	
	private OnPrimaryItemListener primaryListener;
	private View primaryView;
	
	public SwitchPageTitlePagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public void setPrimaryListener(OnPrimaryItemListener primaryListener) {
		this.primaryListener = primaryListener;
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return this.fragments == null ? 0 : this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Keyed by the fragment, so pages added after clearPages are not taken from the cache.
		return System.identityHashCode(this.fragments.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// A fragment no longer in the list gets POSITION_NONE, which makes ViewPager remove its
		// page on the next data change.
		int position = this.fragments.indexOf(object);
		return position < 0 ? POSITION_NONE : position;
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The container, which is the ViewPager, is reported rather than the page's own view.
		// ViewPager may call this repeatedly for the same position, and each call reaches the
		// listener.
		this.primaryView = container;
		if (this.primaryListener != null) {
			this.primaryListener.onPrimaryItemChanged(this.primaryView, position);
		}
	}

}
