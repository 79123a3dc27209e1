/*
 * Click toggle: if the filter popup is absent or not showing, it calls the fragment's
 * openShoppingCart; otherwise it dismisses the popup.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class ToggleDialogClickListener implements View.OnClickListener {
	final GoodsSearchFragment fragment;
	ToggleDialogClickListener(GoodsSearchFragment owner){
		fragment=owner;
	}

	@Override
	public void onClick(View v) {
		if(fragment.filterPopup == null || !fragment.filterPopup.isShowing()) fragment.openShoppingCart();
		else fragment.filterPopup.dismiss();
	}

	
}
