package com.alrarix.m.app.utils;

import com.frame.ResourceUtil;

public class LocalizedString {
	/**
	 * Resolves a string resource through ResourceUtil's application context.
	 */
	public static String localized(int strId) {
		return ResourceUtil.getString(strId);
	}
}
