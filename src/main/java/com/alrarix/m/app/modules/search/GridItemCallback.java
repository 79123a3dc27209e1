/*
 * Handles a tap in a category's subcategory grid. It picks the tapped subcategory, or the category
 * itself for the id -1 entry, and passes it to the owning view's event listener if one is set.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.CategoryInfo;

 class GridItemCallback implements GridTextViewListener {
     final CategoryExpandableAdapter adapter;
     final CategoryInfo category;
     
     GridItemCallback(CategoryExpandableAdapter _V,
     CategoryInfo entity) {
      this.adapter = _V;
      this.category = entity;
     }
     
     @Override
     public void onGridItemClick(int position, GridTextView view) {
         // position indexes subCategoryInfoList directly, so it must be inside that list.
         CategoryInfo selCat = (CategoryInfo) category.subCategoryInfoList.get(position);
         // an id of -1 stands for the parent category itself
         if (selCat.id == -1) {
             selCat = category;
         }
         if (adapter.view.eventListener != null) {
             adapter.view.eventListener.onCategoryPicked(adapter.view, selCat);
         }
     }
     
}
