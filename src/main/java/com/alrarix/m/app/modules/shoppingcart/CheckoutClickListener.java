/*
 * Click handler that opens the "order" route through Navigator from the cart fragment's activity,
 * with null params.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class CheckoutClickListener implements View.OnClickListener {

	final ShoppingCartFragment cartFragment;

	CheckoutClickListener(ShoppingCartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Navigator.getInstance().openWithParams(cartFragment.getActivity(),
				"order", null);
	}
}
