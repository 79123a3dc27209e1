/*
 * Data for one history row: itemClass names SearchHistoryItem as its view, and keyword supplies
 * the shown text.
 */
package com.alrarix.m.app.view.search;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.HistoryItem;

public class SearchHistoryModel extends ItemSpec {
	public SearchHistoryItemListener listener;

	public HistoryItem keyword;

	public SearchHistoryModel(HistoryItem keyword) {
		this.itemClass = SearchHistoryItem.class;
		this.keyword = keyword;
	}
}
