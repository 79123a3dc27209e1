/*
 * Holds the shared helpers that every product test imports statically, plus one check that the
 * detail page shows the server's item. logInOnce ties each test to one shop server and one
 * logged-in session. open, detail and guestDetail start screens through the app's Navigator and
 * build the started intent into a real activity. await, click and withText drive the main looper
 * and find views by their text. Server-side effects are read from the server's state JSON, as
 * cart() does for the current user.
 */
package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Product detail (route detail) and what it opens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
	// the app's singletons outlive a test, and each test starts a new application: one flow per class
	static ShopServer server;

	@Before
	public void logIn() throws Exception {
		logInOnce();
	}

	static void logInOnce() throws Exception {
		server = ShopServer.shared();
		if (!UserSession.getInstance().isLoggedIn()) {
			AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
			await(() -> UserSession.getInstance().isLoggedIn());
		}
	}

	/**
	 * Polls the condition for up to 20 seconds. Between tries it drains queued main-looper tasks
	 * and sleeps 20 ms, so background work can post its results. It fails with "timed out" once
	 * the deadline passes, and returns at once without idling if the condition already holds on
	 * entry.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Results of background work are handled on the main looper, so each pass idles it to
			// let them be applied.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Opens a route the way the app's screens do; the first start of a run also brings up the index page. */
	static NativeActivity open(String id, String key, Object value) {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put(key, value);
		// The Navigator must accept the route id. A false return fails here rather than later on a
		// missing intent.
		assertTrue(Navigator.getInstance().openWithParams(app, id, params));
		// Only the next started intent is built. The rest are cleared so that a later
		// getNextStartedActivity on the application does not return leftovers of this call, such
		// as the index page from a first start.
		Intent intent = shadowOf(app).getNextStartedActivity();
		shadowOf(app).clearNextStartedActivities();
		return Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
	}

	static ProductDetailFragment detail(String itemId) throws Exception {
		ProductDetailFragment detail = (ProductDetailFragment) open("detail", "itemid", itemId).getCurrentFragment();
		// productInfo is filled once the detail request returns, so callers get a page whose data
		// is loaded.
		await(() -> detail.productInfo != null);
		return detail;
	}

	/** A guest's product detail of item 1001, opened as the app does; its controller, to pause it for a login. */
	static ActivityController<NativeActivity> guestDetail() throws Exception {
		// Unlike open, this neither asserts the Navigator's result nor clears other started
		// intents. It returns the controller so that logInFrom can stop and restart the page.
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put("itemid", "1001");
		Navigator.getInstance().openWithParams(app, "detail", params);
		ActivityController<NativeActivity> origin = Robolectric.buildActivity(NativeActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		ProductDetailFragment detail = (ProductDetailFragment) origin.get().getCurrentFragment();
		await(() -> detail.productInfo != null);
		return origin;
	}

	/** Logs in on the login screen the product started, then brings the product back to the front. */
	static void logInFrom(ActivityController<? extends Activity> origin, Intent loginIntent, String mobile, String password) throws Exception {
		// The login intent must point at LoginActivity. The origin is paused and stopped first, as
		// it would be once the login screen covers it.
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		origin.pause().stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((TextView) login.findViewById(R.id.user_name_edt)).setText(mobile);
		((TextView) login.findViewById(R.id.psw_edt)).setText(password);
		// Lets one second of delayed main-looper work on the new login screen run before the
		// button is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(login.findViewById(R.id.login_btn));
		// The login screen finishing marks the end of the attempt. The session check confirms it,
		// and the origin is then restarted and resumed as if the user had come back to it.
		await(() -> login.isFinishing());
		assertTrue(UserSession.getInstance().isLoggedIn());
		origin.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks past the app's click throttle. */
	static void click(View view) throws InterruptedException {
		// The 600 ms sleep gets past the app's click throttle, so two clicks in a row both
		// register. performClick must report a handled click.
		Thread.sleep(600);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search, children in order, for the first TextView whose whole text equals the
	 * given text. Returns null when nothing matches. It works on any view tree, such as a dialog's
	 * decor view.
	 */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}


	/**
	 * Reads the current user's cart from server state. _carts maps the user id, as a string, to an
	 * object of item id to quantity. A missing map or cart yields an empty object, so optInt on it
	 * gives 0.
	 */
	static JSONObject cart() {
		JSONObject carts = server.state.data.optJSONObject("_carts");
		JSONObject cart = carts == null ? null : carts.optJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		return cart == null ? new JSONObject() : cart;
	}

	@Test
	public void detailShowsTheServersItem() throws Exception {
		ProductDetailFragment detail = detail("1001");
		// The item id and SKU title must come through from the server's item 1001 unchanged.
		assertEquals(1001, detail.productInfo.getCurrentItemInfo().itemId);
		assertEquals("Hydrating face cream 50 ml", detail.productInfo.getCurrentItemInfo().skuInfo.title);
	}
}
