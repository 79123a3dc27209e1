/*
 * Shows the guide as a ViewPager over the three guideImages with a page-number indicator.
 * GuidePageChangeListener keeps the indicator in step with the pager. addTopMenuBar returns the
 * app to the index and rebinds the fragment to its activity.
 */
package com.alrarix.m.app.modules.splash;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.widget.PageNumberView;

public class GuideFragment extends BaseFragment {

	private ViewPager pager;
	PageNumberView pageNumberView;

	int[] guideImages = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };

	@Override
	public View loadView(LayoutInflater inflater) {

		return inflater.inflate(R.layout.guide_fragment, null);
	}

	@Override
	protected void initViews() {

		super.initViews();

		pager = (ViewPager) findViewById2(R.id.navigation_page);
		pageNumberView = (PageNumberView) findViewById2(R.id.page_number);
		isLoggedIn();
	}

	private void isLoggedIn() {
		// The indicator count comes from guideImages, so adding an image here adds an indicator
		// page too.
		pageNumberView.setPageCount(guideImages.length);
		pageNumberView.setCurrentNumber(0);
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	final void addTopMenuBar() {
		if (getActivity() != null) {
			ActivityStackManager.getInstance().returnToIndex();
			// The activity is checked again after returnToIndex before binding.
			if (getActivity() != null) {
				bindActivity(getActivity());
			}
		}
	}
}
