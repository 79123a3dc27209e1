/*
 * Holds the adapter and group category that a group header row was bound to, and is given to that
 * row as its SearchResultMarker callback.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.view.search.SearchResultMarker;

 class CategoryChildCallback implements SearchResultMarker {

     final CategoryExpandableAdapter adapter;
     final CategoryInfo category;
     
     CategoryChildCallback(CategoryExpandableAdapter _V,
         CategoryInfo entity) {
          this.adapter = _V;
          this.category = entity;
     }
}
