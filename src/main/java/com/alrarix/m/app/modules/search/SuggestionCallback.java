/*
 * Receives the suggestion response for a DelayedSearchTask and stores it as the fragment's
 * pendingResult. When the request finishes, it shows and reloads the recommendation table.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.utils.SimpleCallback;

class SuggestionCallback extends SimpleCallback {
	final DelayedSearchTask task;
	SuggestionCallback(DelayedSearchTask owner) {
		task=owner;
	}

	public void onSuggestionLoaded(SearchResult2 result) {
		super.onResult(result);
		task.fragment.pendingResult = result;
	}

	@Override
	public void onResult(Object result) {
		onSuggestionLoaded((SearchResult2) result);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Checked again at finish so that a search cleared during the request does not show the
		// table.
		if (task.fragment.searchPending) {
			task.fragment.recommendTable.setVisibility(View.VISIBLE);
			task.fragment.recommendTableHelper.reloadData();
		}
	}
}
