package com.alrarix.m.app.biz;

import android.app.Activity;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.SimpleCallback;

/**
 * Alipay sign-in: asks the server for the signed auth info (user.reqLoginAuth), hands it to the
 * Alipay SDK's AuthTask (AlipayAuthTask) and answers the auth_code to the callback.
 */
public class AlipayAuthBiz extends BaseBiz {
	final Activity activity;

	public AlipayAuthBiz(Activity activity) {
		this.activity = activity;
	}

	public void authorize(Activity activity, SimpleCallback callback) {
		AccountBiz.dispatch("alipay_app", null, new AlipayAuthStartCallback(this, callback, activity, new AlipayAuthCallback2(this, callback)));
	}

	/** The text between the braces of key={...}, e.g. 9000 from resultStatus={9000}; null when key={ is missing. */
	String extractBraceValue(String content, String key) {
		int start = content.indexOf(key + "={");
		if (start < 0)
			return null;
		start += key.length() + 2;
		int end = content.lastIndexOf('}');
		return content.substring(start, end < start ? content.length() : end);
	}

	/** The text between the quotes of name="value". */
	String extractQuotedValue(String content) {
		return content.substring(content.indexOf('"') + 1, content.lastIndexOf('"'));
	}
}
