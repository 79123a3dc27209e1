/*
 * Feeds the list of root filter options from allTags. filterView.tagCount holds the index of the
 * highlighted root. Picking another row moves that index and reloads both lists, so the sub-option
 * list shows the new root's children.
 */
package com.alrarix.m.app.view.search;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.alrarix.app.R;

import java.util.ArrayList;
import java.util.List;

class FilterCategoryDataSource implements ListAdapterListener {
	// 引用原始对象
	final GoodsSearchFilterView filterView;

	FilterCategoryDataSource(GoodsSearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public List buildModels(ListContext context) {
		List items = new ArrayList();
		for (int i = 0; i < filterView.allTags.size(); ++i) {
			FilterOption root = (FilterOption) filterView.allTags.get(i);
			SearchTagItem tagView = new SearchTagItem();
			tagView.data = root;
			tagView.title = root.label;
			tagView.keyword = root.code;
			tagView.columnSpan = R.drawable.press_white_bg;
			tagView.sortOrder = R.drawable.press_gray_bg;
			// Only the row at index tagCount is marked checked; if tagCount is out of range, no
			// row is.
			if (i == filterView.tagCount) {
				tagView.isChecked = true;
			}
			items.add(tagView);
		}
		return items;
	}

	@Override
	public void onItemClick(ListContext context, CellModel model,
			int position) {
		// A tap on the row that is already highlighted skips both reloads.
		if (position != filterView.tagCount) {
			filterView.tagCount = position;
			filterView.mainAdapter.reloadData();
			filterView.subAdapter.reloadData();
		}
	}

	@Override
	public void onRefresh(ListContext context) {
	}

	@Override
	public void onLoadMore(ListContext context) {
	}
}
