package com.alrarix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.alrarix.common.view.tabview.SFTabsView;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.modules.splash.GuideActivity;
import com.alrarix.m.app.modules.splash.SplashActivity;
import com.alrarix.m.stub.ShopServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity runs with the manifest's Application against the shop server
 * stand-in, the splash goes on to the main tabs, and each screen reached is saved as a PNG under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	/** Runs the main looper until the app starts the next activity, and builds that one. */
	static Activity next(Activity from, long maxMillis) throws Exception {
		long end = System.currentTimeMillis() + maxMillis;
		Intent started;
		while ((started = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), started);
		Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started).setup().get();
	}

	/** The view, after checking that a user sees it: VISIBLE up to an attached window, with a size. */
	public static <T extends View> T shown(T view) {
		assertTrue(view + " not shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
		return view;
	}

	public static void screenshot(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void firstLaunchGoesThroughTheGuideToTheTabsTheSwitchesGive() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		screenshot(splash, "splash");
		Activity guide = next(splash, 10000);
		assertTrue(guide instanceof GuideActivity);
		screenshot(guide, "guide");
		ViewPager pager = (ViewPager) guide.findViewById(com.alrarix.app.R.id.navigation_page);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		Button now = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			Button button = (Button) pager.getChildAt(i).findViewById(com.alrarix.app.R.id.now_experience);
			if (button.getVisibility() == View.VISIBLE) {
				now = button;
			}
		}
		screenshot(guide, "guide_last");
		Thread.sleep(600);
		shown(now).performClick();
		Activity tabs = next(guide, 5000);
		assertTrue(tabs instanceof TabActivity);
		// index, activity/831, themeindex, shoppingcart, center (res/xml/functionswitchconfig.xml)
		int count = ((TabActivity) tabs).getFragments().size();
		assertEquals(5, count);
		SFTabsView bar = (SFTabsView) tabs.findViewById(com.alrarix.app.R.id.tab_bar);
		for (int i = 0; i < count; i++) {
			bar.selectTab(i);
			screenshot(tabs, "tab" + i);
		}
	}
}
