/*
 * Handles history actions for the fragment. Clearing wipes stored history and then refreshes the
 * tabs so the emptied list shows. Picking a keyword searches it with no filter and ignores the
 * tab.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.view.search.HistoryActionListener;
import com.alrarix.m.app.view.search.HistoryPage;

class SearchViewListener implements HistoryActionListener{
	final GoodsSearchFragment fragment;
	SearchViewListener(GoodsSearchFragment owner){
		fragment=owner;
	}

	@Override
	public void onClearHistory() {
		SearchHistoryManager.clearHistory();
		fragment.refreshHistoryTabs();
		
	}

	@Override
	public void onKeywordSelected(String keyword, HistoryPage tab) {
		fragment.performSearch(keyword, null);
		
	}

}
