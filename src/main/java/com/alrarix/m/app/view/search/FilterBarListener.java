/*
 * Callbacks a filter bar owner implements for tab, sort and confirm actions.
 */
package com.alrarix.m.app.view.search;

public interface FilterBarListener {
	void onConfirm();
	void onPriceSortToggled(boolean ascending);
	void onReset();
	void onSalesSelected();
	void onNewSelected();
	void onRefresh();
	void onDismiss();
}
