/*
 * Click handler that flips the fragment's editing flag, rebuilds the cart list so the rows are
 * drawn for the new mode, and logs an analytics event.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.base.Analytics;

class CartEditToggleListener implements View.OnClickListener {

	final ShoppingCartFragment cartFragment;

	CartEditToggleListener(ShoppingCartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		cartFragment.editing = !cartFragment.editing;
		cartFragment.buildList();
		Analytics.logEvent("SCartReduceAmount");
	}
}
