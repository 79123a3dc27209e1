/*
 * Switches the search container between the history and suggestion panels as the search text
 * changes.
 */
package com.alrarix.m.app.modules.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final SearchContainerFragment fragment;
	
	SearchTextWatcher(SearchContainerFragment container) {
		super();
        fragment = container;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Changes made while the box is unfocused, such as setting the text from code, do not
		// switch panels.
		if (fragment.searchEdit.isFocused()) {
			// * the input is empty, show search
			// history
			String str = fragment.searchEdit.getText().toString().trim();
			// Trimming makes whitespace-only text count as empty, so it shows history rather than
			// suggestions.
			if (TextUtils.isEmpty(str)) {
				fragment.showType(SearchType.SEARCH_HISTORY);
			} else {
				// * the input is not empty, show search association
				fragment.showType(SearchType.SEARCH_ASSOCIATION);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
