package com.alrarix.m.app.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 极光推送接收
 */
public class JPushReceiver extends BroadcastReceiver {
	// 系统消息通知管理器
	private NotificationManager notificationManager;

	/**
	 * Holds the context from the latest broadcast; registerAlias depends on it being set first.
	 */
	private Context context;

	private void registerAlias() {
		Set<String> tagSet = new HashSet<String>();
		// Version tag with dots replaced by underscores, for example 2.3.1 becomes "a_2_3_1".
		tagSet.add("a_" + AppUtils.getAppVersion(context).replace('.', '_'));
		tagSet.add("registerDevice");
		
		UserInfo userInfo=UserSession.getInstance().getUserInfo();
		
		// Logged-out users register with an empty alias and the "loginout" tag, so no earlier
		// user's alias stays attached to the device.
		String alias="";
		if (userInfo != null) {
			alias = String.valueOf(userInfo.userId);
			tagSet.add("login");
		} else {
			tagSet.add("loginout");
		}

		JPushInterface.setAliasAndTags(context, alias, tagSet, new AliasResultCallback(this));
	}

	private void dispatchIntent(final Context context, Intent intent) {
		// Stored before anything else so registerAlias, which runs later in this method, sees the
		// current context.
		this.context = context;
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID
				.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			PushNotificationManager.getInstance().logPushExtras(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// Incoming notifications are not handled while the app is exiting.
			if (!ActivityStackManager.getInstance().isExiting()) {
				PushNotificationManager.getInstance().onNotificationReceived(context, bundle);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			if (ActivityStackManager.getInstance().isExiting()) {
			}
			// Opened notifications are always handled, whether or not the app is exiting.
			PushNotificationManager.getInstance().onNotificationOpened(context, bundle);
		} else if ("cn.jpush.android.intent.CLEAR_NOTIFICATION".equals(intent.getAction())) {
			PushNotificationManager.getInstance().cancelTimer();
		} else if ("kNotificationUserLogined".equals(intent
				.getAction())) {
			// Both login and logout register the alias again so the push tags match the new state.
			registerAlias();
		} else if ("kNotificationUserLogouted".equals(intent
				.getAction())) {
			registerAlias();
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			dispatchIntent(context, intent);
		} catch (Throwable e) {
			DebugLog.logException(e);
		}
	}
	
}
