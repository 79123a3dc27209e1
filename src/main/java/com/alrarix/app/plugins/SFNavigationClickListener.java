/*
 * Tap handler for the navigation bar's right button, installed by SFNavigationMessageHandler.
 */
package com.alrarix.app.plugins;

import android.view.View;

import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;

class SFNavigationClickListener implements View.OnClickListener {

	final SFNavigationMessageHandler messageHandler;
	
	SFNavigationClickListener(SFNavigationMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}
	
	@Override
	public void onClick(View v) {

		final PluginResult rightButtonRet = new PluginResult(Status.OK, messageHandler.navigation.rightButtonCallbackId);
		// Keeping the callback lets the same JavaScript callback fire again on every later tap.
		// The payload is the stored rightButtonCallbackId.
		rightButtonRet.setKeepCallback(true);
		messageHandler.navigation.rightButtonCallback.sendPluginResult(rightButtonRet);
	}

}
