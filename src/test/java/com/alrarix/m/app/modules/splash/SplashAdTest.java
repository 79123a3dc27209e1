/*
 * Checks the launch ad served by the shared server: the ad layout appears, its picture loads into
 * the DisplayImgView, and a countdown of at most 3 runs down to 0 and starts TabActivity. A second
 * launch taps the ad instead. That tap must start the tabs and a NativeActivity for the detail
 * route with item 1001, and finish the splash. launchToAd holds the server's state lock while the
 * activity is set up, so the server can only answer once the splash is on screen. next and
 * idleUntil poll the main looper for up to 20 s.
 */
package com.alrarix.m.app.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launch ad of the seeded server's AppSplashInfo_5 resource: its image shown with the countdown, tapped or run out. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Called only for its effect: the shared server exists before any test, so launchToAd can
		// lock its state.
		ShopServer.shared();
	}

	/**
	 * Idles the main looper in 100 ms steps with a 20 ms real sleep, for up to 20 s of wall time;
	 * it does not fail on timeout.
	 */
	private static void idleUntil(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** Launches the app (not for the first time) and waits until the splash shows the ad. */
	private static Activity launchToAd() throws Exception {
		// Recording this version as already launched is what makes the launch a repeat one.
		SystemSettings.getInstance().saveLastLaunchedVersion();
		ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class);
		synchronized (ShopServer.shared().state) { // the server answers once the splash is on screen, as over a network
			launch.setup();
		}
		Activity splash = launch.get();
		// The assertion after the wait turns a timeout into a failure.
		idleUntil(() -> splash.findViewById(R.id.ad_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_layout).getVisibility());
		return splash;
	}

	private static Intent next(Activity from) throws Exception {
		Intent[] started = new Intent[1];
		// The assignment inside the condition keeps the first intent found. Each call removes one
		// intent, so successive calls return successive starts.
		idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull("nothing started", started[0]);
		return started[0];
	}

	/** The first view under v that takes taps. */
	private static View tappable(View v) {
		// Depth-first: a view with its own click listener wins over its children, children are
		// searched in order, and the result is null when nothing under v has a listener.
		if (v.hasOnClickListeners()) {
			return v;
		}
		// The instanceof test in the loop condition ends the loop at once for views that are not
		// groups.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = tappable(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theAdCountsDownToTheTabsAndATapOpensItsLinkOverThem() throws Exception {
		Activity splash = launchToAd();
		// The ad shows the picture fetched from the server under the countdown (3 s).
		View ad = splash.findViewById(R.id.ad_img);
		StartTest.onScreen(ad);
		ImageView picture = ((DisplayImgView) ad).getBigImg();
		idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		StartTest.onScreen(picture); // the served picture fills the page
		StartTest.screenshot(splash, "splash_ad");
		// parseInt fails the test if the countdown text is not a number; while the ad is up the
		// number must be between 1 and 3.
		int shown = Integer.parseInt(((TextView) splash.findViewById(R.id.time_remain)).getText().toString());
		assertTrue(shown > 0 && shown <= 3);
		// No tap is made, so waiting for this start lets the countdown run out, after which the
		// text reads 0.
		assertEquals(TabActivity.class.getName(), next(splash).getComponent().getClassName());
		assertEquals("0", ((TextView) splash.findViewById(R.id.time_remain)).getText().toString());

		// A second launch on the same server, this time tapping the ad before the countdown ends.
		splash = launchToAd();
		// Waits out the 500 ms wall-clock click throttle.
		Thread.sleep(600);
		// ad_img itself is tapped if it has a listener; otherwise the first descendant with one is
		// tapped.
		tappable(splash.findViewById(R.id.ad_img)).performClick();
		// The last screen started comes first: the link's, opened over the tabs it entered.
		Intent link = next(splash);
		assertEquals(TabActivity.class.getName(), next(splash).getComponent().getClassName());
		assertEquals(NativeActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("detail", link.getStringExtra("identifier"));
		// String.valueOf compares itemid whatever type the extra was stored as.
		assertEquals("1001", String.valueOf(link.getExtras().get("itemid")));
		assertTrue(splash.isFinishing());
	}
}
