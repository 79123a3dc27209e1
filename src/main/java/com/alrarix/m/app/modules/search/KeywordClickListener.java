/*
 * Click handler that calls closeSearch(false) on the owning fragment, whichever view was clicked.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class KeywordClickListener implements View.OnClickListener {
	final GoodsSearchFragment fragment;
	KeywordClickListener(GoodsSearchFragment owner){
		fragment=owner;
	}

	@Override
	public void onClick(View view) {
		fragment.closeSearch(false);
	}

}
