/*
 * Runs each test as a guest on a fresh app. The first test taps the cart tab and gets a login
 * screen instead of the cart; after login, the cart fragment shows and the tab text keeps its
 * checked colour once the cart count refreshes. The second test presses the cart on a guest detail
 * page, logs in, and expects the activity started afterwards to hold the cart.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.shoppingcart.ShoppingCartFragment;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A guest tapping the cart tab or the cart on the detail page logs in first, then the cart shows. */
@RunWith(RobolectricTestRunner.class)
public class GuestCartLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Starting the shared server once per class lets both tests reuse it.
		ShopServer.shared();
	}

	@Before
	public void asGuest() throws Exception {
		StartTest.freshApp();
		// Logging out after the app reset makes every test start as a guest.
		UserSession.getInstance().logout();
	}

	@Test
	public void theCartTabLogsInThenShowsTheCart() throws Exception {
		ShopServer server = ShopServer.shared();
		// Replaces every stored cart with a single cart for the first user holding goods 1001
		// once, so the count reached after login is exactly 1.
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(server.state.userByMobile("13800000001").id), new JSONObject().put("1001", 1)));
		// Starting the count at 0 means the later await can only pass after the count has
		// refreshed from the server.
		ShoppingCartManager.getInstance().setCartCount(0); // a guest's count
		ActivityController<TabActivity> tabs = StartTest.tabs();
		StartTest.tap(StartTest.tab(tabs.get(), R.string.shoppingcart));
		// As a guest, the tap must not switch to the cart fragment; it starts the login activity
		// picked up next.
		assertFalse(tabs.get().getCurrentFragment() instanceof ShoppingCartFragment);
		ProductDetailTest.logInFrom(tabs, shadowOf(tabs.get()).getNextStartedActivity(), "13800000001", "secret-1");

		ShoppingCartFragment cart = (ShoppingCartFragment) tabs.get().getCurrentFragment();
		StartTest.onScreen(cart.getView());
		StartTest.screenshot(tabs.get(), "cart-tab-after-login");
		// the cart's count refreshes its tab, which keeps its checked colour
		ProductDetailTest.await(() -> ShoppingCartManager.getInstance().getCartCount() == 1);
		// Idling the main looper runs the pending tab refresh before the colour is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView name = (TextView) StartTest.tab(tabs.get(), R.string.shoppingcart).findViewById(R.id.tab_name);
		// Compares the tab text with the selector's colour for the checked state, which shows the
		// refresh did not reset the checked look.
		assertEquals(tabs.get().getResources().getColorStateList(R.color.tab_selector_tv_color)
				.getColorForState(new int[] { android.R.attr.state_checked }, 0), name.getCurrentTextColor());
	}

	@Test
	public void theCartButtonLogsInThenOpensTheCart() throws Exception {
		ActivityController<NativeActivity> origin = ProductDetailTest.guestDetail();

		View cart = origin.get().findViewById(R.id.shop_cart_layout);
		assertEquals(View.VISIBLE, cart.getVisibility());
		click(cart);
		Intent loginIntent = shadowOf(origin.get()).getNextStartedActivity();
		ProductDetailTest.logInFrom(origin, loginIntent, "13800000002", "secret-2");

		// Back on the product, the pending callback opens the cart.
		Intent next = shadowOf(origin.get()).getNextStartedActivity();
		NativeActivity page = Robolectric.buildActivity(NativeActivity.class, next).setup().get();
		assertTrue(page.getCurrentFragment() instanceof ShoppingCartFragment);
	}
}
