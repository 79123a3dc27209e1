/*
 * Handles a tap on a search history item view by reading the keyword from its entity and passing
 * it to the history view's onItemClick.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.view.search.SearchHistoryItem;
import com.alrarix.m.app.view.search.SearchHistoryItemListener;

 class SearchHistoryItemCallback implements SearchHistoryItemListener {
     final SearchHistoryView view;
     
 	SearchHistoryItemCallback(SearchHistoryView _V) { this.view = _V; }

	@Override
	public void onItemClick(SearchHistoryItem item) {
		HistoryItem keyword = item.entity.keyword;
		this.view.onItemClick(keyword);
	}

}
