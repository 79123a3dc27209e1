/*
 * Handles the points dialog on the confirm-order fragment and resubmits the current coupon code,
 * together with a point amount, through submitByKey.
 */
package com.alrarix.m.app.modules.order;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;

class CouponDialogListener implements DialogListener {
	final ConfirmOrderFragment fragment;
	final EditText inputView;
	
	CouponDialogListener(ConfirmOrderFragment fragment, EditText inputView) {
		this.fragment = fragment;
		this.inputView = inputView;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String action) {
		// The cancel action keeps the previous choice: integralToUse if points are on, otherwise
		// 0.
		if (action.equals(ResourceUtil.getString(R.string.cancel))) {
			long usedAmount = 0;
			if (fragment.useIntegral) {
				usedAmount = fragment.integralToUse;
			}
			
			// With no coupon selected, a null code is passed.
			String couponCode = null;
			if (fragment.coupon != null) {
				couponCode = fragment.coupon.couponCode;
			}
			fragment.submitByKey(couponCode, usedAmount);
		} else {
			// Any other action reads the typed amount. Empty, non-numeric or out-of-range text
			// falls back to 0 after being logged.
			long usedAmount = 0;
			try {
				String integral = inputView.getText().toString();
				if (!TextUtils.isEmpty(integral)) {
					usedAmount = Long.parseLong(integral);
				}
			} catch (Throwable tr) {
				DebugLog.logException(tr);
			}
			
			String couponCode = null;
			if (fragment.coupon != null) {
				couponCode = fragment.coupon.couponCode;
			}
			fragment.submitByKey(couponCode, usedAmount);
		}
	}
}
