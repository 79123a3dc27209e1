/*
 * Reloads the search container's current panel by resetting it to the type it already shows.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SearchRefreshClickListener implements
		android.view.View.OnClickListener {
	final SearchContainerFragment fragment;
	
	SearchRefreshClickListener(SearchContainerFragment container) {
		super();
        fragment = container;
	}

	@Override
	public void onClick(View v) {
		// The current type is read into a local before resetTo, which receives the same value even
		// if the fragment's field changes during the call.
		SearchType tempCurType = fragment.curType;
		//reset to the current type
		fragment.resetTo(tempCurType);
	}

}
