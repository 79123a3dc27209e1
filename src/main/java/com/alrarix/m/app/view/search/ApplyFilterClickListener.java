/*
 * Applies the filter panel's choice. When a submit listener is set, it rebuilds selectedBuckets
 * from the selected tags and hands that list to the listener. With no listener, a click does
 * nothing.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterView filterView;

	ApplyFilterClickListener(GoodsSearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public void onClick(View view) {
		if (filterView.submitListener != null) {
			filterView.selectedBuckets = filterView
					.collectBuckets(filterView.selectedTags);
			filterView.submitListener.onResultsChanged(filterView.selectedBuckets);
		}
	}
};
