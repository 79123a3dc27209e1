/*
 * Links push state and incoming push messages to the web page. isOpened, registerDevice and
 * unregisterDevice call PushHelper and answer at once. setReceivedNotificationCallback stores its
 * context so that notifyReceived can later pass each message to the page. Whenever the activity
 * pauses, every notification the app has shown is cancelled.
 */
package com.alrarix.app.plugins;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alrarix.m.app.biz.PushHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

/**
 * 推送消息插件
 */
public class SFPushPlugin extends CordovaPlugin {

	/**
	 * Set by setReceivedNotificationCallback and cleared on destroy; until it is set,
	 * notifyReceived drops messages.
	 */
	private CallbackContext messageCallback;

	private Context getAppContext() {
		return this.cordova.getActivity().getApplicationContext();
	}

	public void notifyReceived(String message) {
		if (message == null || messageCallback == null) {
			return;
		}

		// clear shown push notifications
		Intent intent = new Intent("cn.jpush.android.intent.CLEAR_NOTIFICATION");
		getAppContext().sendBroadcast(intent);

		// send received message to web
		PluginResult result = new PluginResult(PluginResult.Status.OK, message);
		// keepCallback keeps the page callback registered, so every later message reaches it.
		result.setKeepCallback(true);
		messageCallback.sendPluginResult(result);
	}

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {
		boolean result = true;
		try {
			if ("isOpened".equals(action)) {
				// Answers "true" or "false" as a string, the opposite of isPushStopped.
				callbackContext
						.success(String.valueOf(!PushHelper.isPushStopped()));
			} else if ("registerDevice".equals(action)) {
				callbackContext.success(PushHelper.resumePush());
			} else if ("unregisterDevice".equals(action)) {
				PushHelper.stopPush();
				callbackContext.success();
			} else if ("setReceivedNotificationCallback".equals(action)) {
				// No result is sent now; the context stays open for notifyReceived.
				messageCallback = callbackContext;
			} else {
				result = false;
				// An unknown action gets an error reply and returns false.
				callbackContext.error("Invalid action : " + action);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown while handling an action is reported with its message and makes
			// execute return false.
			callbackContext.error(e.getMessage());
			result = false;
		}
		return result;
	}

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		messageCallback = null;
	}

	@Override
	public void onPause(boolean multitasking) {
		super.onPause(multitasking);
		NotificationManager nManager = (NotificationManager) cordova
				.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app posted, each time the activity pauses.
		nManager.cancelAll();
	}

	@Override
	public void onResume(boolean multitasking) {
		super.onResume(multitasking);
	}
}
