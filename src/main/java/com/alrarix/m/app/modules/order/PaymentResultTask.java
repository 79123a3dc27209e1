/*
 * Callback for a payment request on the payment fragment, wrapped in the loading indicator. On
 * failure it re-enables the buy button. On a result it opens the pay-success page for the order
 * and posts kNotificationOrderPaid with the order id on the EventBus. It then logs an analytics
 * event chosen by payment type and disables the buy button.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;
import android.text.TextUtils;

import com.frame.EventBus;
import com.frame.LoadingHelper;
import com.frame.StringUtil;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class PaymentResultTask extends SimpleCallback {
	final PaymentFragment paymentFragment;
	final String orderId;
	final String aliPayTag;
	final String wxPayTag;
	final String payType;
	
	PaymentResultTask(PaymentFragment fragment, 
			String orderId, String payType, 
			String aliPayTag, String wxPayTag) {
		this.paymentFragment = fragment;
		this.orderId = orderId;
		this.payType = payType;
		this.aliPayTag = aliPayTag;
		this.wxPayTag = wxPayTag;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LoadingHelper.showLoading(paymentFragment);
	}

	@Override
	public void onProgress(long progress, long all) {
		super.onProgress(progress, all);
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		// Re-enabling the button lets the user try the payment again after an error.
		paymentFragment.buyButton.setEnabled(true);
	}

	@Override
	public void onResult(Object result) {
		super.onResult(result);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderId);
		
		// backidentifier is forwarded only when the fragment holds a non-empty one.
		if (!TextUtils.isEmpty(paymentFragment.backIdentifier)) {
			params.put("backidentifier", paymentFragment.backIdentifier);
		}
		Navigator.getInstance().openWithFragment(paymentFragment.getActivity(), null, "pay-success", 0, params);
		Intent intent = new Intent("kNotificationOrderPaid");
		intent.putExtra("orderid", orderId);
		EventBus.getInstance().post(intent);
		
		// The Alipay tag is checked first, so a type containing both tags logs only the Alipay
		// event, and a type matching neither logs nothing.
		if (payType.contains(StringUtil.nullToEmpty(aliPayTag))) {
			Analytics.logEvent("OAliPaySuccess");
		} else if(payType.contains(StringUtil.nullToEmpty(wxPayTag))) {
			Analytics.logEvent("OWXPaySuccess");
		} 
		
		// Disabling the button after success prevents a second payment for the same order from
		// this page.
		paymentFragment.buyButton.setEnabled(false);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingHelper.hideLoading(paymentFragment);
	}
}
