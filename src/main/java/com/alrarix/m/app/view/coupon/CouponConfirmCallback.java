/*
 * Handles a button press on the coupon copy dialog. The dialog is always cancelled first. The
 * coupon code is then copied through the item only when the pressed button's text equals the
 * confirm label that was stored.
 */
package com.alrarix.m.app.view.coupon;

import android.app.Dialog;

import com.frame.DialogListener;

class CouponConfirmCallback implements DialogListener {

	final CouponIItem item;
	final CouponEntity entity;
	final String text;
	
	CouponConfirmCallback (CouponIItem item, String text, CouponEntity entity) {
		this.item = item;
		this.text = text;
		this.entity = entity;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String buttonText) {
		dialog.cancel();

		if (buttonText.equals(text)) {
			item.copyCode(entity);
		}
	}
}
