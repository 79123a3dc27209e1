/*
 * Watches the points input field, caps the typed amount at the points the order allows, and shows
 * the matching money value in a rate view.
 */
package com.alrarix.m.app.modules.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

class IntegralInputWatcher implements TextWatcher {
	final ConfirmOrderFragment fragment;
	final EditText inputView;
	final long totalAmount;
	final TextView rateView;

	IntegralInputWatcher(ConfirmOrderFragment fragment, EditText inputView, long totalAmount, TextView rateView) {
		this.fragment = fragment;
		this.inputView = inputView;
		this.totalAmount = totalAmount;
		this.rateView = rateView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String integral = "0";
		if (s != null) {
			integral = s.toString();
		}
		// Empty or unparsable text, including a number beyond the long range, counts as 0 points.
		long intVal = 0;
		try {
			if (!TextUtils.isEmpty(integral)) {
				intVal = Long.parseLong(integral);
			}
		} catch (Throwable tr) {
			DebugLog.logException(tr);
		}

		// Clamp the input to the integral available on the order
		if (intVal > fragment.orderInfo.integral) {
			intVal = fragment.orderInfo.integral;

			if (intVal == 0) {
				inputView.setText(StringUtil.nullToEmpty((String) null));
			} else {
				String intStr = Long.toString(intVal);
				// Rewriting the text runs this watcher again. The second pass sees a value no
				// larger than the cap, so the rewrite does not repeat.
				inputView.setText(intStr);
				// Puts the cursor at the end. For example, typing 500 against a cap of 120 leaves
				// the field showing 120 with the cursor after the 0.
				inputView.setSelection(intStr.length());
			}
		}

		// Long arithmetic truncates before toDecimal, so 7 points with a totalAmount of 3 give
		// 233. totalAmount must be nonzero, or the division throws.
		BigDecimal money = TextFormatUtils.toDecimal(100 * intVal / totalAmount);
		rateView.setText(ResourceUtil.getString(R.string.rmb_char) + money);
	}
}
