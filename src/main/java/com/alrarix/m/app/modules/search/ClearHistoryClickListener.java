/*
 * Handles the clear-history footer button: it clears the stored search history first, then has the
 * owning history view clear what it shows.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

import com.alrarix.m.app.biz.SearchHistoryManager;

 class ClearHistoryClickListener implements View.OnClickListener {
     final SearchHistoryPagerAdapter pager;

 	ClearHistoryClickListener(SearchHistoryPagerAdapter _V) { this.pager = _V; }

	@Override
	public void onClick(View aView) {
		SearchHistoryManager.clearHistory();
		this.pager.view.clearHistory();
	}

}
