/*
 * Runs when the login flow reports back. On success it builds a one-item order list of quantity 1
 * for the stored item id, sends it through OrderBiz.loadSaleItems with an AddCartResultCallback
 * bound to this listener, and logs an analytics event. A failed login does nothing.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.entity.OrderGoods;

import java.util.ArrayList;
import java.util.List;

class AddToCartClickListener implements LoginCallback{
	final GoodsSearchFragment fragment;
	final long itemId;
	AddToCartClickListener(GoodsSearchFragment owner,long curItemId){
		fragment=owner;
		itemId=curItemId;
	}

	@Override
	public void onLoginResult(boolean success) {
		if (success) {
			List<OrderGoods> goodsList = new ArrayList<OrderGoods>();
			OrderGoods orderGoods = new OrderGoods();
			orderGoods.itemId = itemId;
			orderGoods.quantity = 1L;
			goodsList.add(orderGoods);
			OrderBiz.loadSaleItems(goodsList, new AddCartResultCallback(this));
			Analytics.logEvent("SResultAddShopCart");
		}
	}
}
