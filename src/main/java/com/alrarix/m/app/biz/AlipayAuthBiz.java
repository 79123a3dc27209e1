/*
 * Runs Alipay sign-in through AccountBiz.dispatch with the "alipay_app" type, chaining a start
 * callback that also carries the request callback. It also gives small helpers that pull values
 * out of Alipay's result text.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;

import com.alrarix.m.app.utils.SimpleCallback;

/**
 * Alipay sign-in: asks the server for the auth info, has Alipay's AuthTask authorize it, and
 * hands the auth code to the callback.
 */
public class AlipayAuthBiz
{
	final Activity activity;

	public AlipayAuthBiz(Activity activity)
	{
		this.activity = activity;
	}

	public void authorize(Activity activity, SimpleCallback callback)
	{
		SimpleCallback requestCallback = new AlipayAuthCallback2(this, callback);
		AccountBiz.dispatch("alipay_app", null, new AlipayAuthStartCallback(this, callback, activity, requestCallback));
	}

	/** The value of key in a part such as resultStatus={9000}. */
	String extractBraceValue(String part, String key)
	{
		// For key "resultStatus" and part "resultStatus={9000}", the value runs from after the
		// prefix to the last '}', giving "9000"; the result is null when the prefix is absent.
		String prefix = key + "={";
		int start = part.indexOf(prefix);
		int end = part.lastIndexOf("}");
		return start < 0 || end < start ? null : part.substring(start + prefix.length(), end);
	}

	/** The quoted value of a pair such as auth_code="abc". */
	String extractQuotedValue(String pair)
	{
		int start = pair.indexOf('"');
		int end = pair.lastIndexOf('"');
		// With no quotes, or only one, the text after the first '=' is used, so auth_code=abc also
		// gives "abc".
		return end > start ? pair.substring(start + 1, end) : pair.substring(pair.indexOf('=') + 1);
	}
}
