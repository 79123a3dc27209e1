package com.alrarix.m.app.utils;

class ShareTaskHolder {
	/**
	 * Created once when this holder class is first loaded, giving the package a single shared
	 * PushNotificationManager.
	 */
	static PushNotificationManager instance = new PushNotificationManager();
}
