/*
 * Forwards a tap on a history row to the listener stored on that row's current model, passing the
 * row itself.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class SearchHistoryItemClickListener implements View.OnClickListener {
	// 引用原始对象
	final SearchHistoryItem item;

	SearchHistoryItemClickListener(SearchHistoryItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.entity.listener.onItemClick(item);
	}
};
