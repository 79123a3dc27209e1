/*
 * Closes the search container when its back or cancel control is clicked, by calling the
 * fragment's goBack.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SearchContainerClickListener implements
		android.view.View.OnClickListener {
	final SearchContainerFragment fragment;
	
	SearchContainerClickListener(SearchContainerFragment container) {
		super();
        fragment = container;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}

}
