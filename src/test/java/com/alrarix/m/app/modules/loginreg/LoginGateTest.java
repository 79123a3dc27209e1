/*
 * Checks that a login-gated route waits for login. Opening route orderlist from a screen on route
 * feedback starts only LoginActivity, not the route. Logging in on that screen finishes it with
 * RESULT_OK. When the first screen comes back to the front, it starts a NativeActivity for
 * orderlist. nextStarted reads intents from the first screen's queue. It consumes every intent it
 * skips, so the order of its calls matters.
 */
package com.alrarix.m.app.modules.loginreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A login-gated route opens the login screen first and, once logged in there, comes back to the route. */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// Called only so the server runs before the first request; the returned server is not
		// kept.
		ShopServer.shared();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// This polls like the other login tests: a 20-second wall-clock deadline, main-looper
		// idles, and 20 ms sleeps.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The next started activity of that class, skipping others (the index the navigator may restore). */
	private static Intent nextStarted(ShadowActivity from, Class<?> type) {
		// Drains started intents until one targets the class. Skipped intents are consumed and
		// cannot be read again, and null is returned when the queue runs out.
		for (Intent i; (i = from.getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void gatedRouteOpensLoginAndComesBackOnceLoggedIn() throws Exception {
		ActivityController<NativeActivity> origin = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "feedback")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The test needs a logged-out session, or the gate would not apply.
		assertFalse(UserSession.getInstance().isLoggedIn());

		Navigator.getInstance().openWithParams(origin.get(), "orderlist", new HashMap());
		Intent loginIntent = nextStarted(shadowOf(origin.get()), LoginActivity.class);
		assertNotNull(loginIntent);
		// This call also empties the queue, so the intent found after the resume must have been
		// started by the resume itself.
		assertEquals(null, nextStarted(shadowOf(origin.get()), NativeActivity.class));
		// Pausing and stopping the first screen matches it being covered by the login screen,
		// which makes the later restart a real return.
		origin.pause().stop();

		LoginFragment login = (LoginFragment) Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get()
				.getCurrentFragment();
		login.userNameEdit.setText("13800000001");
		login.pswEdit.setText("secret-1");
		// Idling one second lets the tap through the app's tap throttle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		login.loginButton.performClick();
		// The login runs in the background; finishing the screen marks its end.
		await(() -> login.getActivity().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login.getActivity()).getResultCode());
		assertTrue(UserSession.getInstance().isLoggedIn());

		// Coming back to the front is what makes the first screen start the gated route.
		origin.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Intent route = nextStarted(shadowOf(origin.get()), NativeActivity.class);
		assertNotNull(route);
		// The route name travels in the intent's identifier extra.
		assertEquals("orderlist", route.getStringExtra("identifier"));
	}
}
