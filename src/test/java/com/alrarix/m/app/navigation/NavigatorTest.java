/*
 * Checks Navigator.open on app URLs. Each test opens a URL from a freshly set-up plain Activity
 * and inspects the intent that activity started. A known route maps to NativeActivity, with the
 * fragment class, query parameters and route name as extras. The login-gated route opens
 * LoginActivity instead of its screen, and an unknown route falls back to WebActivity with the URL
 * plus a platform parameter.
 */
package com.alrarix.m.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.WebActivity;
import com.alrarix.m.app.modules.discover.ThemeListFragment;
import com.alrarix.m.app.modules.loginreg.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Routes from res/xml/viewmap.xml: an app URL opens its screen with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

	/**
	 * open must return true even for an unknown route, because the fallback still opens a screen.
	 * The helper returns the first activity that was started, or null if none was.
	 */
	private Intent open(String url) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(Navigator.getInstance().open(from, url));
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void viewUrlStartsTheRoutesScreenWithItsParameters() {
		Intent intent = open("sfht://view/themelist?keywords=Reviews");
		assertEquals(NativeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(ThemeListFragment.class, intent.getSerializableExtra("fragment"));
		assertEquals("Reviews", intent.getStringExtra("keywords"));
		assertEquals("themelist", intent.getStringExtra("identifier"));
	}

	@Test
	public void loginGatedRouteOpensLoginFirst() {
		Intent intent = open("sfht://view/orderdetail?orderid=5");
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void unknownRouteOpensTheUrlInTheWebScreen() {
		Intent intent = open("sfht://view/nosuchpage?k=v");
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("_url");
		// Parameters may be appended to the URL, so only its prefix and the platform marker are
		// required.
		assertTrue(url, url.startsWith("sfht://view/nosuchpage?k=v") && url.contains("platform=android"));
	}
}
