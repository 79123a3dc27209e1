/*
 * Turns a tap on a row of the category list into a selectCategory call on the owning view, finding
 * the category by row position in the view's entity itemList.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;
import android.widget.AdapterView;

import com.alrarix.m.app.entity.CategoryInfo;

 class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategorySelectView view;
    
	CategoryItemClickListener(CategorySelectView _V) { this.view = _V; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CategoryInfo selCat = (CategoryInfo) this.view.entity.itemList.get(
				position);
		this.view.selectCategory(selCat);
	}

}
