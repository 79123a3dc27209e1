/*
 * Passes a tab change in the two-option check group on to the history view, handing the chosen
 * index to its selectTab.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.view.common.OnTabChangeListener;
import com.alrarix.m.app.view.common.TwoCheckGroupView;

 class SearchHistoryCheckListener implements OnTabChangeListener {
     final SearchHistoryView view;
     
 	SearchHistoryCheckListener(SearchHistoryView _V) { this.view = _V; }

	@Override
	public void onTabChanged(int selectedTabIndex,
			TwoCheckGroupView twoCheckGroup) {
		
		this.view.selectTab(selectedTabIndex);

	}

}
