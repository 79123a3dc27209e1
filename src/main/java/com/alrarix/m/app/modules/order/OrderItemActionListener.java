/*
 * Turns taps inside an order's package list into navigation from the detail fragment. A goods tap
 * opens the detail page for that item's id, and a delivery tap opens logistics for that package.
 * The refresh action opens refundtax and logs an analytics event.
 */
package com.alrarix.m.app.modules.order;

import com.frame.StringUtil;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.order.OrderPackageCallback;

import java.util.HashMap;

class OrderItemActionListener implements OrderPackageCallback {
	final OrderDetailFragment fragment;
	
	OrderItemActionListener(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPackageAction(int position, String orderId, OrderGoods order) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", Long.toString(order.itemId));
		Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", params);
	}
	
	@Override
	public void onDeliveryAction(int position, String orderId, OrderPackage packageItem) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderid", orderId);
		// A null package number goes through nullToEmpty before it is stored.
		params.put("packageNo", StringUtil.nullToEmpty(packageItem.packageNo));
		// pkgid is one-based, so position 0 becomes "1", while the refundtax tag below keeps the
		// zero-based position.
		params.put("pkgid", Integer.toString(position + 1));
		// The package object itself travels alongside the strings, which is why this map holds
		// Object values.
		params.put("packageItem", packageItem);
		Navigator.getInstance().openWithParams(fragment.getActivity(), "logistics", params);
	}
	
	@Override
	public void onDeliveryRefresh(int position, String orderId, OrderPackage packageItem) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderid", orderId);
		params.put("tag",String.valueOf(position));
		Navigator.getInstance().openWithParams(fragment.getActivity(), "refundtax", params);
		Analytics.logEvent("ODetailRefundtax");
	}
}
