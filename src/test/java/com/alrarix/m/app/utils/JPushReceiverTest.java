/*
 * Delivers a push bundle through JPushInterface.deliver and checks how the app's receiver handles
 * the two notification actions. push() builds the alert text, a message id and a JSON extra whose
 * url names a shop detail page. assertOpensDetail checks that the resulting intent routes to the
 * detail screen with itemid 1. A received notification, with an activity in front, shows a confirm
 * dialog whose right button opens the route; an opened notification starts the route directly.
 */
package com.alrarix.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.NativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pushes handed to the JPush stand-in reach the app's JPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

	private static Bundle push() {
		Bundle push = new Bundle();
		push.putString(JPushInterface.EXTRA_ALERT, "New coupons");
		push.putString(JPushInterface.EXTRA_MSG_ID, "7");
		// The route and item id asserted below are taken from this url's path.
		push.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":0,\"url\":\"http://m.shop.example/detail/1.html\"}");
		return push;
	}

	/** A shop link whose path names a route opens that route's screen with the path's value. */
	private static void assertOpensDetail(Intent opened) {
		assertNotNull(opened);
		assertEquals(NativeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("detail", opened.getStringExtra("identifier"));
		// String.valueOf accepts the extra whether it was stored as a string or as a number.
		assertEquals("1", String.valueOf(opened.getExtras().get("itemid")));
	}

	@Test
	public void aNotificationReceivedInTheAppAsksAndItsOpenButtonOpensItsRoute() {
		Application app = RuntimeEnvironment.getApplication();
		// The dialog goes over the screen in front.
		Robolectric.buildActivity(BaseActivity.class).setup();
		JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, push());
		// Runs the main looper so the receiver's work is done before the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("New coupons", ((TextView) dialog.findViewById(ResourceIds.message_label)).getText().toString());
		dialog.findViewById(ResourceIds.right_btn).performClick();
		// Idles so a start posted by the button has run before the application's started
		// activities are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertOpensDetail(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void anOpenedNotificationOpensItsRoute() {
		Application app = RuntimeEnvironment.getApplication();
		JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, push());
		shadowOf(Looper.getMainLooper()).idle();
		// The app's own broadcast ends the repeats of the opened push.
		app.sendBroadcast(new Intent("cn.jpush.android.intent.CLEAR_NOTIFICATION"));
		shadowOf(Looper.getMainLooper()).idle();

		// Read from the application shadow, which records starts made through the application
		// context.
		assertOpensDetail(shadowOf(app).getNextStartedActivity());
	}
}
