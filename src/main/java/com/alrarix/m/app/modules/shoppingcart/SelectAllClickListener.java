/*
 * Click handler for the select-all box: if the box is currently checked, every good is deselected,
 * otherwise every good is selected.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

	final ShoppingCartFragment cartFragment;

	SelectAllClickListener(ShoppingCartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (cartFragment.selectAllCheckBox.isChecked()) {
			cartFragment.deselectAllGoods();
		} else {
			cartFragment.selectAllGoods();
		}
	}
}
