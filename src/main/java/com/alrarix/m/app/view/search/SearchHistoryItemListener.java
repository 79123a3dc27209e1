/*
 * Callback told which history row was tapped, given the row view.
 */
package com.alrarix.m.app.view.search;

public interface SearchHistoryItemListener {
	void onItemClick(SearchHistoryItem item);
}
