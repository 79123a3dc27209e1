/*
 * Refreshes the bar's tab states and then reports a confirm to the bar listener, whichever tab is
 * selected.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class FilterConfirmClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterBar filterBar;

	FilterConfirmClickListener(GoodsSearchFilterBar filterBar) {
		this.filterBar = filterBar;
	}

	@Override
	public void onClick(View view) {
		filterBar.updateTabStates();
		if (filterBar.listener != null) {
			filterBar.listener.onConfirm();
		}
	}
};
