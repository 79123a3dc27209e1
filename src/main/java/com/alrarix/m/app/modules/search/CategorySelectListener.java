/*
 * Opens the "search" page for a picked category, using the category name as the keyword and
 * passing the whole CategoryInfo as "third_category".
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class CategorySelectListener implements
	CategorySelectListener2 {
    final SearchContainerFragment fragment;

    CategorySelectListener(SearchContainerFragment searchContainerFragment) {
        super();
        fragment = searchContainerFragment;
    }

    @Override
    public void onCategoryPicked(CategorySelectView categorySelectView, CategoryInfo info) {
    	
        //prepare the navigation parameters
		HashMap param = new HashMap();
		// Unlike typed keywords, a picked category is not written to the search history here.
		param.put("keyword", info.name);
		param.put("third_category", info);
		Navigator.getInstance().openWithParams(fragment.getActivity(), "search", param);
    	
    }
}
