package com.alrarix.m.app.modules.search;

import android.text.TextUtils;
import android.view.View;

class SearchContainerFocusListener implements
		android.view.View.OnFocusChangeListener {
	final SearchContainerFragment fragment;
	
	SearchContainerFocusListener(SearchContainerFragment container) {
		super();
        fragment = container;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does not change the shown panel.
		if (hasFocus) {
			// * the input is empty, show search
			// history
			String str = fragment.searchEdit.getText().toString().trim();
			// Trimmed input decides the panel, so spaces alone count as empty.
			if (TextUtils.isEmpty(str)) {
				fragment.showType(SearchType.SEARCH_HISTORY);
			} else {
				// * the input is not empty, show search association
				fragment.showType(SearchType.SEARCH_ASSOCIATION);
			}
		}
	}

}
