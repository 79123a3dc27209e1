/*
 * Acts as the click handler for a notification dialog. When the pressed button's label matches the
 * localized "open notification" string, it routes the stored URL through the navigator using the
 * stored context.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.content.Context;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.navigation.Navigator;

/**
 * Dialog 点击事件
 *
 */
class NotificationOpenListener implements DialogListener {

	final PushNotificationManager owner;

	final Navigator router;
	final Context context;
	final String url;

	/* Constructor */
	NotificationOpenListener
	(
			PushNotificationManager owner, Navigator router, Context context, String url
	) {
		this.owner = owner;
		this.router = router;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onDialogAction (
			Dialog     dialog,
			String      label
	) {

		/* 打开消息 */
		if ( label.equals(ResourceUtil.getString(R.string.open_notification)) ) {
			// The label is compared by text against the current localized resource, so any other
			// button label, such as a dismiss button, does nothing here.
			router.open ( context, url );
		}
	}
}
