package com.frame;

import android.content.Intent;

/**
 * A page that a PageDelegate hosts: it gets activity results and page lifecycle calls.
 */
public interface PageFragment {

	void handleActivityResult(int requestCode, int resultCode, Intent data);

	void onResumePage();

	boolean isPageResumed();

	/** The pager that holds the page started or stopped moving. */
	void onPageScrollStateChanged();
}
