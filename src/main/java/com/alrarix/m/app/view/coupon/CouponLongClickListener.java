/*
 * Long-press handler on a coupon subtitle. It asks the item to show the copy-confirm dialog and
 * returns true, so the long press counts as handled.
 */
package com.alrarix.m.app.view.coupon;

import android.view.View;

class CouponLongClickListener implements View.OnLongClickListener {
	
	final CouponEntity entity;
	final CouponIItem item;

	CouponLongClickListener(CouponIItem item, CouponEntity entity) {
		this.item = item;
		this.entity = entity;
	}

	@Override
	public boolean onLongClick(View v) {
		item.confirmCopy(entity);
		return true;
	}
}
