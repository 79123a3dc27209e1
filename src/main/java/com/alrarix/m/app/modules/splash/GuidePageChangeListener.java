/*
 * Pager listener that reacts only to page selection: it shows the 1-based page number and hides
 * the indicator on the last guide page.
 */
package com.alrarix.m.app.modules.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideFragment fragment;

	GuidePageChangeListener(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg1) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		fragment.pageNumberView.setCurrentNumber(arg0 + 1);
		// With three images, selecting index 2 hides the indicator; index 1 shows number 2.
		boolean last = arg0 == fragment.guideImages.length - 1;
		fragment.pageNumberView.setVisibility(last ? View.GONE : View.VISIBLE);
	}
}
