/*
 * Handles back navigation on the given looper. Every message, whatever its what or obj, steps the
 * SFNavigation web view back in its history when possible; otherwise it pops the top activity.
 */
package com.alrarix.app.plugins;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrarix.m.app.base.ActivityStackManager;

class SFNavigationBackHandler extends Handler {
	
	final SFNavigation navigation;
	
	SFNavigationBackHandler(SFNavigation navigation, Looper looper) {
		super(looper);
		
		this.navigation = navigation;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (navigation.webView.canGoBack()) {
			navigation.webView.goBack();
		} else {
			ActivityStackManager.getInstance().popTopActivity();
		}
	}
}
