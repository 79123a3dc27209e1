/*
 * Provides do-nothing defaults for the PageFragment lifecycle so search pages override only what
 * they need. The page reports itself as never resumed and never consumes back presses. createView
 * returns a view prepared by a subclass, or a blank placeholder.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.frame.PageFragment;

public class SearchBasePage implements PageFragment {
	
	public SearchBasePage() {
	}
	
	/**
	 * Set by subclasses; createView returns it as-is when non-null.
	 */
	protected View view;
	
	public void onResumePage() {
	}

	@Override
	public boolean isPageResumed() {
		return false;
	}

	@Override
	public void onPageScrollStateChanged() {
	}

	/**
	 * Returning false leaves the back press to the caller.
	 */
	public boolean onBackPressed() {
		return false;
	}
	
	
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	} 
	
	
	public View createView(Context context) {
		if (view!=null) {
			return view;
		} else {
			// The placeholder is not stored, so each call with no view set returns a new empty
			// View.
			return new View(context);
		}
	}
	
	public void onShow(ViewGroup container, boolean hasShow) {
	}
	
	public void onVisibilityChanged(boolean visible) {
	}

	public void onRelease() {
	}

}
