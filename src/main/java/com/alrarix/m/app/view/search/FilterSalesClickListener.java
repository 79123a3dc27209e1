/*
 * Selects sales tab 2 and clears the sub-tab to -1. A click while tab 2 is already selected
 * changes nothing and raises no callback.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class FilterSalesClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterBar filterBar;

	FilterSalesClickListener(GoodsSearchFilterBar filterBar) {
		this.filterBar = filterBar;
	}

	@Override
	public void onClick(View view) {
		if (filterBar.selectedTab != 2) {
			filterBar.selectedTab = 2;
			filterBar.selectedSubTab = -1;
			filterBar.updateTabStates();
			if (filterBar.listener != null) {
				filterBar.listener.onSalesSelected();
			}
		}
	}
};
