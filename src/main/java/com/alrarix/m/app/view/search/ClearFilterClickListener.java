/*
 * Resets the filter panel: it empties the selected tags, restores the prompt title, removes the
 * tag bubbles and drops the stored buckets. It then reloads both lists so no option shows as
 * checked, and it tells no submit listener.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

class ClearFilterClickListener implements View.OnClickListener {
	// 引用原始对象
	final GoodsSearchFilterView filterView;

	ClearFilterClickListener(GoodsSearchFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public void onClick(View view) {
		filterView.selectedTags.clear();
		filterView.selectedTitle.setText(ResourceUtil.getString(R.string.please_seleted_tags));
		filterView.selectedTagsLayout.removeAllViews();

		filterView.selectedBuckets = null;
		filterView.mainAdapter.reloadData();
		filterView.subAdapter.reloadData();
	}
};
