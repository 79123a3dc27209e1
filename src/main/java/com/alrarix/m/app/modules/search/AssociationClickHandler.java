/*
 * Turns a tapped search suggestion into a search: it records the suggestion's keyword in the
 * search history, then opens the "search" page through the Navigator. When the suggestion carries
 * a category bucket, the bucket is passed along with the keyword.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.search.SearchSuggestionData;

import java.util.HashMap;

class AssociationClickHandler implements SearchAssociationListener {
	
	final SearchContainerFragment fragment;
	
	AssociationClickHandler(SearchContainerFragment p) {
		fragment = p;
	}
	
	@Override
	public void onAssociationSelected(SearchAssociationView searchAssociationView,
			SearchSuggestionData data) {
		// The keyword comes from the suggestion itself, even for bucket or related-keyword rows,
		// so every row of one result searches the same text.
		String keyword = data.getSuggestKeywords();
		// History is written before navigating, so the keyword is saved even if opening the page
		// fails.
		SearchHistoryManager.addHistory(keyword);
		
        //prepare the navigation parameters
		HashMap param = new HashMap();
		param.put("keyword", keyword);
		if (data.categoryEntity != null) {
			//pass the selected bucket along with the keyword
			param.put("bucket", data.categoryEntity);
		}
		Navigator.getInstance().openWithParams(fragment.getActivity(), "search", param);
	}

}
