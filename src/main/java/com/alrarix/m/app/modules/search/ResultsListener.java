/*
 * On a filter change, re-runs the search for the current keyword with the new filters, then hides
 * the filter view and syncs the filter type.
 */
package com.alrarix.m.app.modules.search;

import java.util.List;

import com.alrarix.m.app.view.search.FilterResultListener;

class ResultsListener implements FilterResultListener {
	
	final GoodsSearchFragment fragment;
	ResultsListener(GoodsSearchFragment owner){
		fragment=owner;
	}

	@Override
	public void onResultsChanged(List filterResult) {
		fragment.performSearch(fragment.currentKeyword, filterResult); 
		fragment.hideFilterView();
    	
    	fragment.syncFilterType();
	}

}
