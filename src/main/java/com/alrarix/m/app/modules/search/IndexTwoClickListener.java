/*
 * Switches the default search view to its second tab by setting tabType to INDEX_TWO and
 * refreshing.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

 class IndexTwoClickListener implements View.OnClickListener {
     final SearchDefaultView view;
     
 	IndexTwoClickListener (SearchDefaultView _V) { this.view = _V; }
	 
	@Override
	public void onClick(View aView) {
		view.tabType = SearchIndex.INDEX_TWO;
		view.refresh();
	}

}
