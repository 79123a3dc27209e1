/*
 * Shared helpers for the order tests. await runs the main looper until a condition holds or 20
 * seconds pass. tap waits out the app's click delay first. next and open catch a started intent by
 * route id and build its screen in a NativeActivity. confirm logs in the first seeded account,
 * adds an address, fills the cart on the server and checks it out up to a loaded confirm page;
 * checkout also taps submit.
 */
package com.alrarix.m.app.modules.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.api.request.CreateRecAddressRequest;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.stub.ShopServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the order tests share: logging in, opening screens, taps, waits, and a checkout of the cart. */
final class OrderFlow {

	/**
	 * Checks the condition before each round, so a condition that already holds returns at once.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			// Fails the test with "timed out" once the 20-second deadline passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs the tasks posted to the main thread, such as request callbacks, which would not
			// run otherwise under Robolectric.
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep lets work on other threads move on between rounds.
			Thread.sleep(20);
		}
	}

	/** Taps as a user does: after the app's 500 ms click throttle (ThrottledListener, which reads the wall clock). */
	static void tap(View view) throws InterruptedException {
		// 600 ms is more than the 500 ms delay, so the click counts.
		Thread.sleep(600);
		view.performClick();
	}

	/** The button of a shown order row with this title, shown with a size, or null. */
	static View rowButton(OrderListFragment list, int title) {
		ListView rows = list.listView.getRefreshableView();
		String text = RuntimeEnvironment.getApplication().getString(title);
		// Only rows currently laid out as children are searched, so an order scrolled out of view
		// is not found.
		for (int i = 0; i < rows.getChildCount(); i++) {
			for (int id : new int[] { R.id.first_btn, R.id.second_btn }) {
				TextView button = (TextView) rows.getChildAt(i).findViewById(id);
				// Width above zero means the button has been laid out; a hidden or zero-size
				// button with the same title is skipped.
				if (button != null && button.isShown() && button.getWidth() > 0 && text.equals(button.getText().toString())) {
					return button;
				}
			}
		}
		return null;
	}

	/** The shown bottom button of the detail with this title, or null. */
	static View button(OrderDetailFragment detail, int title) {
		String text = RuntimeEnvironment.getApplication().getString(title);
		for (int id : new int[] { R.id.bottom_btn_0, R.id.bottom_btn_1, R.id.bottom_btn_2 }) {
			TextView button = (TextView) detail.getView().findViewById(id);
			if (button != null && button.isShown() && button.getWidth() > 0 && text.equals(button.getText().toString())) {
				return button;
			}
		}
		return null;
	}

	static BaseFragment open(Intent intent) {
		assertTrue("no screen opened", intent != null);
		// setup takes the activity through its start-up, so the fragment is attached and its view
		// exists before it is returned.
		return (BaseFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get().getCurrentFragment();
	}

	static BaseFragment open(String id) {
		return open(Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), id));
	}

	/** The next screen the activity starts with the route id (the confirm page also puts the tabs below it). */
	static Intent next(Activity activity, String id) throws InterruptedException {
		Intent[] next = new Intent[1];
		// Each poll takes one started intent off the queue, so earlier intents for other routes
		// are thrown away and later calls cannot see them.
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && id.equals(next[0].getStringExtra("identifier")));
		return next[0];
	}

	/** Logs a seeded user in through the app's own login; gives the user's id. */
	static long logIn(String mobile, String password) throws InterruptedException {
		// An empty SimpleCallback is passed; the result is taken from UserSession by waiting for
		// the login.
		AccountBiz.dispatch(new SimpleCallback(), mobile, password);
		await(() -> UserSession.getInstance().isLoggedIn());
		return UserSession.getInstance().getUserId();
	}

	/** Alice, with an address and the goods given (itemId -> count) in her cart, checks them out: the cart's checkout opens the confirm page, whose submit makes the order. */
	static ConfirmOrderFragment checkout(ShopServer server, JSONObject goods) throws Exception {
		ConfirmOrderFragment confirm = confirm(server, goods);
		tap(StartTest.onScreen(confirm.bottomView.findViewById(R.id.submit_btn)));
		return confirm;
	}

	/** As checkout, up to the loaded confirm page. */
	static ConfirmOrderFragment confirm(ShopServer server, JSONObject goods) throws Exception {
		long userId = logIn("13800000001", "secret-1");
		CreateRecAddressRequest address = new CreateRecAddressRequest("中国", "广东省", "深圳市", "南山区", "科技园 1", "13800000001");
		address.setRecName("Alice");
		ApiClient.getInstance().send(address);
		// Replaces the whole _carts map, so only this user has a cart, holding exactly the given
		// goods.
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(userId), goods));

		BaseFragment cart = open("shoppingcart");
		// The submit button exists only once the cart has loaded.
		await(() -> cart.getActivity().findViewById(R.id.shopping_cart_submit_btn) != null);
		tap(cart.getActivity().findViewById(R.id.shopping_cart_submit_btn));
		ConfirmOrderFragment confirm = (ConfirmOrderFragment) open(next(cart.getActivity(), "order"));
		// The page is ready once the quote and address are in and no request is still loading.
		await(() -> confirm.orderInfo != null && confirm.deliveryAddress != null && !confirm.loading);
		return confirm;
	}
}
