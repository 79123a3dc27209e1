/*
 * Receives the cart-load lifecycle for ShoppingCartFragment. onStart shows the loading indicator,
 * and onResult casts the result to ShoppingCart for onCartLoaded. onError restores the title and
 * shows the error. onFinish sets the footer and ends both loading and refresh. It writes straight
 * into the fragment's cartResult, cartStorage and items.
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.frame.LoadingHelper;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingEntity;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartItemEntity;

import java.util.List;

class CartLoadCallback extends SimpleCallback {

	final ShoppingCartFragment cartFragment;

	CartLoadCallback(ShoppingCartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onStart() {

		LoadingHelper.showLoading(cartFragment, true);
	}

	public void onCartLoaded(ShoppingCart result) {

		// A null result leaves the previous cart, selections and list untouched.
		if (result != null) {
			cartFragment.cartResult = result;
			// Selection storage is refreshed from the new item statuses before the list is
			// rebuilt.
			cartFragment.cartStorage.syncFromList(cartFragment.cartResult.goodStatus);
			cartFragment.buildList();
			ShoppingCartManager.getInstance().setCartCount(cartFragment.cartResult.totalNum);
		}
	}

	@Override
	public void onError(Exception e) {

		cartFragment.getNavBar().setTitleHidden(false);
		cartFragment.showError(e);
	}

	@Override
	public void onResult(Object obj) {

		onCartLoaded((ShoppingCart) obj);
	}

	@Override
	public void onFinish() {

		// The footer shows only if the list holds at least one group divider or cart item entity;
		// other row types alone keep it hidden.
		boolean hasItem = false;
		for (ItemSpec item : (List<ItemSpec>) cartFragment.items) {
			if (item instanceof ShoppingCartGroupDividingEntity || item instanceof ShoppingCartItemEntity) {
				hasItem = true;
			}
		}
		cartFragment.setFooterVisible(hasItem);
		LoadingHelper.hideLoading(cartFragment);
		cartFragment.completeRefresh();
	}
}
