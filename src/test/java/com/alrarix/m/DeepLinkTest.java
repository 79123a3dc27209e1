/*
 * Follows a view link from intent resolution to the screen it names. It first checks that the
 * manifest routes the scheme to the splash. It then chains StartTest.next from the splash to the
 * tabs and from the tabs to a NativeActivity. Finally it checks that the link's path and query
 * arrived as intent extras.
 */
package com.alrarix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.modules.splash.SplashActivity;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An sfht:// link starts the app at its splash, which goes on to the tabs and opens the link over them. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void aLinkOpensItsScreenOverTheTabs() throws Exception {
		// Without this the splash would go to the guide, as StartTest's first launch does; here it
		// has to go straight to the tabs.
		SystemSettings.getInstance().saveLastLaunchedVersion();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sfht://view/detail?itemid=1001"));
		// Resolving through the package manager checks the manifest's intent filter instead of a
		// hand-picked activity class.
		ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
		assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

		Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
		Activity tabs = StartTest.next(splash, 20000);
		assertTrue(tabs instanceof TabActivity);
		Activity detail = StartTest.next(tabs, 20000);
		assertTrue(detail instanceof NativeActivity);
		// The link's path becomes the identifier extra, and its itemid query parameter becomes an
		// extra of its own.
		assertEquals("detail", detail.getIntent().getStringExtra("identifier"));
		assertEquals("1001", String.valueOf(detail.getIntent().getExtras().get("itemid")));
	}
}
