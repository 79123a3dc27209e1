/*
 * Opens the "search" page for a tapped history entry, using its associationName as the keyword.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class SearchHistoryClickListener implements
		SearchHistoryViewListener {
	final SearchContainerFragment fragment;
	
	SearchHistoryClickListener(SearchContainerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(SearchHistoryView searchHistoryView, HistoryItem ss) {
		//open the search result page for the clicked history item
		HashMap params = new HashMap();
		// The entry is not written to history again here, unlike typed keywords.
		params.put("keyword", ss.associationName);
		Navigator.getInstance().openWithParams(fragment.getActivity(), "search", params);
	}

}
