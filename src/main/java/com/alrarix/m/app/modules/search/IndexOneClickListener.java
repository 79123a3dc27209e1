/*
 * Switches the default search view to its first tab by setting tabType to INDEX_ONE and
 * refreshing.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

 class IndexOneClickListener implements View.OnClickListener {
     final SearchDefaultView view;
     
	IndexOneClickListener (SearchDefaultView _V) { this.view = _V; }
	 
	@Override
	public void onClick(View aView) {
		view.tabType = SearchIndex.INDEX_ONE;
		view.refresh();
	}

}
