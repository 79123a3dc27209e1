/*
 * Opens the "aboutus" route in a WebActivity and uses it as the origin for Navigator.open. A link
 * on m.shop.example maps to the "agreement" route in WebActivity, while a link to any other host
 * goes to NativeActivity under the "simplewebview" identifier. That intent is built into a
 * SimpleWebFragment, whose WebView must load nothing while its dialog shows, and must load exactly
 * the outside URL once the right button is pressed.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A link to a host outside the whitelist opens simplewebview, which asks before it loads the page. */
@RunWith(RobolectricTestRunner.class)
public class OutsideUrlTest {
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	/** The next started activity of that class, skipping others (the index the navigator may restore). */
	private static Intent nextStarted(BaseActivity from, Class<?> type) {
		// Drains the started-activity queue. Intents of other classes, and intents with no
		// component, are consumed and dropped so that later calls do not see them; returns null
		// once the queue is empty.
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void outsideLinkAsksFirstThenLoads() throws Exception {
		WebActivity origin = Robolectric.buildActivity(WebActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "aboutus")).setup().get();
		// Idling finishes the origin's posted startup work before any link is opened.
		shadowOf(Looper.getMainLooper()).idle();

		// A link on the app's own host resolves to a named route.
		Navigator.getInstance().open(origin, "http://m.shop.example/agreement.html");
		assertEquals("agreement", nextStarted(origin, WebActivity.class).getStringExtra("identifier"));

		String outside = "http://news.example.org/story.html";
		Navigator.getInstance().open(origin, outside);
		Intent simple = nextStarted(origin, NativeActivity.class);
		assertEquals("simplewebview", simple.getStringExtra("identifier"));
		SimpleWebFragment page = (SimpleWebFragment) Robolectric.buildActivity(NativeActivity.class, simple).setup().get()
				.getCurrentFragment();
		shadowOf(Looper.getMainLooper()).idle();

		// The latest dialog is taken to be the fragment's confirmation. A null last-loaded URL
		// shows that nothing has loaded yet.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(page.webView).getLastLoadedUrl());
		((TextView) dialog.findViewById(ResourceIds.right_btn)).performClick();
		// The click alone must start the load of the same URL that was opened.
		assertEquals(outside, shadowOf(page.webView).getLastLoadedUrl());
	}
}
