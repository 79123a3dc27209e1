package com.alrarix.m.app.utils;

import com.alrarix.m.app.base.HTApplication;

public class LocalizedString {
	/**
	 * Resolves a string resource through the application context held by HTApplication.
	 */
	public static String localized(int strId) {
		return HTApplication.application.getString(strId);
	}
}
