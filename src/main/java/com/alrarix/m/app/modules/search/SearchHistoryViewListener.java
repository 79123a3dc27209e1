/*
 * Told which history or hot keyword a user picked in a SearchHistoryView.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.HistoryItem;

public interface SearchHistoryViewListener {

	public void onItemSelected(SearchHistoryView aView, HistoryItem aSuggestion);
	
}
