/*
 * Click handler that sends the user back by calling the fragment's goBack, whichever view was
 * clicked.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

 class GoodsSearchClickListener implements View.OnClickListener {
     final GoodsSearchFragment fragment;
     
	 GoodsSearchClickListener(GoodsSearchFragment _V) { this.fragment = _V;}

	@Override
	public void onClick(View aView) {
	    this.fragment.goBack();
	}

}
