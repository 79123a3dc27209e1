/*
 * Selects tab 4 on the filter bar, clears any sub-tab to -1 and refreshes tab states. It tells the
 * listener only when tab 4 was not already selected.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class FilterNewClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterBar filterBar;

	FilterNewClickListener(GoodsSearchFilterBar filterBar) {
		this.filterBar = filterBar;
	}

	@Override
	public void onClick(View view) {
		if (filterBar.selectedTab != 4) {
			filterBar.selectedTab = 4;
			filterBar.selectedSubTab = -1;
			filterBar.updateTabStates();
			if (filterBar.listener != null) {
				filterBar.listener.onNewSelected();
			}
		}
	}
};
