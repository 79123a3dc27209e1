/*
 * Forwards an id picked in the filter view to the fragment's loadCategoryById.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.view.search.ItemIdListener;

class SearchFilterListener implements ItemIdListener {
	final GoodsSearchFragment fragment;
	SearchFilterListener(GoodsSearchFragment owner) {
		fragment = owner;
	}

	@Override
	public void onIdSelected(long id) {
		fragment.loadCategoryById(id);
	}
}
