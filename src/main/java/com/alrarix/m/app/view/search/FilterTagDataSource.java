/*
 * Feeds the sub-option list with the children of the root at index tagCount. It toggles their
 * membership in filterView.selectedTags, adding or removing bubbles through addTagBubble and
 * removeTag. Rows are built in root.children order, so a click position indexes root.children
 * directly.
 */
package com.alrarix.m.app.view.search;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.alrarix.m.app.entity.AggregationBucket;

import java.util.ArrayList;
import java.util.List;

class FilterTagDataSource implements ListAdapterListener {
	// 引用原始对象
	final GoodsSearchFilterView filterView;

	FilterTagDataSource(GoodsSearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public List buildModels(ListContext context) {
		List items = new ArrayList();
		// An out-of-range tagCount, or a root without children, yields an empty list.
		if (filterView.tagCount >= 0 && filterView.tagCount < filterView.allTags.size()) {
			FilterOption root = (FilterOption) filterView.allTags.get(filterView.tagCount);
			if (root.children != null) {
				for (Object it : root.children) {
					FilterOption option = (FilterOption) it;
					SearchTagItem item = new SearchTagItem();
					item.data = option;
					item.title = option.label;
					item.keyword = option.code;
					// Checked state follows membership in selectedTags, so it survives a reload.
					item.isChecked = filterView.selectedTags.contains(option);
					item.isRemovable = true;
					items.add(item);
				}
			}
		}
		return items;
	}

	@Override
	public void onItemClick(ListContext context, CellModel model,
			int position) {

		// These guards mirror buildModels, so a stale tagCount or a childless root makes the click
		// a no-op.
		if (filterView.tagCount < 0 || filterView.tagCount >= filterView.allTags.size()) {
			return;
		}
		FilterOption root = (FilterOption) filterView.allTags.get(filterView.tagCount);
		if (root.children == null) {
			return;
		}
		FilterOption selected = (FilterOption) root.children.get(position);
		if (filterView.selectedTags.contains(selected)) {
			// 取消选中
			filterView.removeTag(selected);
			if (model instanceof SearchTagItem) {
				((SearchTagItem) model).isChecked = false;
			}
		} else {
			// only one selling price range stays selected
			if (root.label.equals("bySellingPrice")) {
				FilterOption priceTag = null;
				for (FilterOption it : (List<FilterOption>) filterView.selectedTags) {
					if (!(it.payload instanceof AggregationBucket)) {
						continue;
					}
					AggregationBucket bucket = ((AggregationBucket) it.payload);
					if (bucket.byCategory.equals("bySellingPrice")) {
						priceTag = it;
						break;
					}
				}
				// The old price tag is removed and its row unchecked before the new tag is added,
				// so at most one price range stays selected. That row's index is the old tag's
				// place in root.children.
				if (priceTag != null) {
					filterView.removeTag(priceTag);
					int idx = root.children.indexOf(priceTag);
					CellModel cell = filterView.subAdapter.getItem(idx);
					if (cell instanceof SearchTagItem) {
						((SearchTagItem) cell).isChecked = false;
					}
					context.notifyItemChanged(cell, idx);
				}
			}
			filterView.addTagBubble(selected);
			if (model instanceof SearchTagItem) {
				((SearchTagItem) model).isChecked = true;
			}
		}

		// The clicked row is redrawn last, in both the select and the deselect branch.
		context.notifyItemChanged(model, position);
	}

	@Override
	public void onRefresh(ListContext context) {
	}

	@Override
	public void onLoadMore(ListContext context) {
	}

}
