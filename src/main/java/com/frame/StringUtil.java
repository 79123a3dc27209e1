package com.frame;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Null-safe string helpers.
 */
public class StringUtil {

	/** "" for null, else the value's text. */
	public static String nullToEmpty(Object value) {
		return value == null ? "" : value.toString();
	}

	public static String nullToDefault(String value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	/** URL-encodes in UTF-8; null gives "". */
	public static String encode(String value) {
		try {
			return URLEncoder.encode(nullToEmpty(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int toInt(Integer value) {
		return value == null ? 0 : value;
	}
}
