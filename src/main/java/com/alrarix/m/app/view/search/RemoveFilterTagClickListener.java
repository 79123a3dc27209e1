/*
 * Drops its bound option from the selection through removeTag. It then reloads only the sub-option
 * list, so that option's row no longer shows as checked.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class RemoveFilterTagClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterView filterView;
	final FilterOption option;

	RemoveFilterTagClickListener(GoodsSearchFilterView filterView, FilterOption option) {
		this.filterView = filterView;
		this.option = option;
	}

	@Override
	public void onClick(View view) {
		filterView.removeTag(option);

		filterView.subAdapter.reloadData();
	}
};
