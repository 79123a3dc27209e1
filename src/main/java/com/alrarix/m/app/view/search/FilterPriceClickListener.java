/*
 * Selects price tab 3, clears the sub-tab and reports the sort direction on every click, not only
 * on a change.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class FilterPriceClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterBar filterBar;

	FilterPriceClickListener(GoodsSearchFilterBar filterBar) {
		this.filterBar = filterBar;
	}

	@Override
	public void onClick(View view) {
		// a second click on the price tab flips the sort direction
		if (filterBar.selectedTab == 3) {
			filterBar.priceAscending = !filterBar.priceAscending;
		}
		// Example: coming from tab 2, the first click reports the current direction unchanged, and
		// the next click flips it.
		filterBar.selectedTab = 3;
		filterBar.selectedSubTab = -1;
		filterBar.updateTabStates();
		if (filterBar.listener != null) {
			filterBar.listener.onPriceSortToggled(filterBar.priceAscending);
		}
	}
};
