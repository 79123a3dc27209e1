/*
 * Drives the cart screen against the shared ShopServer for one logged-in user. Each test installs
 * a JSONObject of itemId to count as that user's cart in the server's data, opens the cart route,
 * taps controls as a user does and checks both the server-side cart and the fragment's cartResult.
 * Prices and totals are the integer values the server's goods data gives: 12900 for 1001, 19800
 * for 1002, 5900 for 1003 and 16500 for 1005. tap waits for a new cartResult object when a tap is
 * meant to reach the server. row and header find laid-out list rows, so the rows they look for
 * must be on screen.
 */
package com.alrarix.m.app.modules.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.common.ErrorPromptEntity;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingItem;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartItem;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab (route shoppingcart) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	private static ShopServer server;
	/**
	 * The very JSONObject installed as the user's cart, so the server's edits to the cart can be
	 * read from it directly.
	 */
	private JSONObject cart;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/** Logs Alice in through the app's own login, once: the session lasts over this class's tests. */
	@Before
	public void logIn() throws Exception {
		// Logs in only when no session exists, so the class's first test logs in and the others
		// reuse its session.
		if (!UserSession.getInstance().isLoggedIn()) {
			AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
			await(() -> UserSession.getInstance().isLoggedIn());
		}
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// Unlike SearchGateTest's await, this runs all ready main looper work before every check,
		// including the first, and never advances fake time. It fails after 20 seconds of real
		// time.
		for (shadowOf(Looper.getMainLooper()).idle(); !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Opens the cart route with the goods given (itemId -> count) in the user's cart on the server. */
	private ShoppingCartFragment open(JSONObject goods) throws Exception {
		// The server keeps carts per user id in string form.
		String userId = String.valueOf(UserSession.getInstance().getUserId());
		cart = goods;
		// Replaces every cart with this user's alone and drops any _cartOff entry left in the
		// server data before the screen loads.
		server.state.data.put("_carts", new JSONObject().put(userId, goods)).remove("_cartOff");
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "shoppingcart");
		ShoppingCartFragment page = (ShoppingCartFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()
				.getCurrentFragment();
		// The cart loads asynchronously; a non-null cartResult marks the first answer.
		await(() -> page.cartResult != null);
		return page;
	}

	/** Taps as a user does (after the app's 500 ms click throttle) and waits for the cart the server answers. */
	private static void tap(ShoppingCartFragment page, View view, boolean answered) throws InterruptedException {
		// Compared by identity: with answered true the wait ends only when a new ShoppingCart
		// object replaces this one. With answered false it returns after one looper idle.
		ShoppingCart before = page.cartResult;
		// Real sleep past the app's 500 ms click throttle, so every tap counts.
		Thread.sleep(600);
		view.performClick();
		await(() -> !answered || page.cartResult != before);
	}

	/** The shown row of a good. */
	private static ShoppingCartItem row(ShoppingCartFragment page, String itemId) throws InterruptedException {
		ListView list = page.listView.getRefreshableView();
		ShoppingCartItem[] row = new ShoppingCartItem[1];
		// Looks only at laid-out children, waiting until the row for itemId shows with its entity
		// bound.
		await(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				View v = list.getChildAt(i);
				if (v instanceof ShoppingCartItem && ((ShoppingCartItem) v).entity != null
						&& itemId.equals(((ShoppingCartItem) v).entity.cartData.itemId)) {
					// The assignment stores the row, and the non-null check turns it into true for
					// the wait.
					return (row[0] = (ShoppingCartItem) v) != null;
				}
			}
			return false;
		});
		return row[0];
	}

	/** The shown header row of the cart's promotion group. */
	private static ShoppingCartGroupDividingItem header(ShoppingCartFragment page) throws InterruptedException {
		ListView list = page.listView.getRefreshableView();
		ShoppingCartGroupDividingItem[] row = new ShoppingCartGroupDividingItem[1];
		await(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				// Takes the first group divider that has its data bound.
				if (list.getChildAt(i) instanceof ShoppingCartGroupDividingItem && ((ShoppingCartGroupDividingItem) list.getChildAt(i)).data != null) {
					return (row[0] = (ShoppingCartGroupDividingItem) list.getChildAt(i)) != null;
				}
			}
			return false;
		});
		return row[0];
	}

	/** Adds item 1001's bundle (activity 71: 1001 + 1004 at 10 yuan off) to an empty cart from its collocation page, as the detail page opens it. */
	private JSONObject addBundle() throws Exception {
		JSONObject goods = new JSONObject();
		// Installs an empty cart for this user, so the bundle add fills this exact object.
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(UserSession.getInstance().getUserId()), goods));
		HashMap<String, Object> params = new HashMap<>();
		params.put("itemid", "1001");
		Navigator.getInstance().openWithParams(RuntimeEnvironment.getApplication(), "detail", params);
		// openWithParams starts from the application context, so the detail intent is recorded on
		// the application's shadow, not on an activity.
		NativeActivity detail = Robolectric.buildActivity(NativeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		View set = detail.findViewById(R.id.collocation_view);
		// The collocation view shows only after the detail data loads.
		await(() -> set.getVisibility() == View.VISIBLE);
		Thread.sleep(600);
		set.performClick();
		NativeActivity bundle = Robolectric.buildActivity(NativeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		Thread.sleep(600);
		bundle.findViewById(R.id.add_cart_btn).performClick();
		// 1004 is only in the cart once the bundle add reached the server.
		await(() -> goods.has("1004"));
		return goods;
	}

	private static long total(ShoppingCartFragment page) {
		// The total the server computed for the selected goods after promotions.
		return page.cartResult.feeItemInfo.actualTotalFee;
	}

	/** Confirms the dialog the last tap opened (its right button: delete). */
	private static void confirm(ShoppingCartFragment page) throws InterruptedException {
		// Counts as answered because the confirmed delete returns a new cart.
		tap(page, ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn), true);
	}

	@Test
	public void cartShowsTheServersGoodsAndTotal() throws Exception {
		ShoppingCartFragment page = open(new JSONObject().put("1001", 2).put("1002", 1));
		assertEquals(3, page.cartResult.totalNum);
		// 2 × 12900 + 19800 = 45600.
		assertEquals(2 * 12900 + 19800, total(page));
	}

	@Test
	public void changingAQuantityAndDeletingAnItemChangeTheCartAndItsTotal() throws Exception {
		ShoppingCartFragment page = open(new JSONObject().put("1001", 2).put("1002", 1));
		// Entering edit mode sends no request, so the tap does not wait for an answer.
		tap(page, page.getActivity().findViewById(R.id.right_btn_layout), false); // edit: the rows get their quantity steppers
		assertTrue(page.editing);
		tap(page, row(page, "1001").numberInputView.getChildAt(2), true); // +
		// The server's cart holds 1001 × 3, so the total becomes 3 × 12900 + 19800 = 58500.
		assertEquals(3, cart.getInt("1001"));
		assertEquals(3 * 12900 + 19800, total(page));
		tap(page, row(page, "1002").checkBoxTouchArea, true); // unselect the formula: only the cream is deleted
		// With 1002 unselected only the cream counts: 3 × 12900 = 38700.
		assertEquals(3 * 12900, total(page));
		tap(page, page.getActivity().findViewById(R.id.shopping_cart_delete_all_select), false);
		confirm(page);
		assertFalse(cart.has("1001"));
		// 1002 stays in the cart, unselected, so the count is 1 while the total is 0.
		assertEquals(1, page.cartResult.totalNum);
		assertEquals(0, total(page));

		// a long press on a row deletes it too (after its confirm dialog): the cart is empty
		ShoppingCartItem formula = row(page, "1002");
		Thread.sleep(600);
		StartTest.onScreen(formula).performLongClick();
		confirm(page);
		assertEquals(0, cart.length());
		assertEquals(0, page.cartResult.totalNum);
		assertTrue(page.items.get(0) instanceof ErrorPromptEntity); // the empty prompt, without the footer
		// The submit button's parent, the footer bar, is hidden once the cart is empty.
		assertEquals(View.GONE, ((View) page.getActivity().findViewById(R.id.shopping_cart_submit_btn).getParent()).getVisibility());
	}

	@Test
	public void selectingItemsAndSelectAllCountOnlyTheSelectedGoods() throws Exception {
		ShoppingCartFragment page = open(new JSONObject().put("1001", 2).put("1002", 1));
		tap(page, row(page, "1001").checkBoxTouchArea, true);
		// Unchecking 1001 leaves only 1002: 19800.
		assertEquals(19800, total(page));
		assertFalse(page.selectAllCheckBox.isChecked());
		View selectAll = page.getActivity().findViewById(R.id.checkbox_touch_area);
		// The first select-all tap selects everything again, giving 45600; the second clears every
		// selection, giving 0 and disabling submit.
		tap(page, selectAll, true);
		assertEquals(2 * 12900 + 19800, total(page));
		assertTrue(page.selectAllCheckBox.isChecked());
		tap(page, selectAll, true);
		assertEquals(0, total(page));
		assertFalse(page.getActivity().findViewById(R.id.shopping_cart_submit_btn).isEnabled());
	}

	@Test
	public void soldOutGoodsAreClearedAndRecentlyViewedGoodsOpenTheirPage() throws Exception {
		ShoppingCartFragment page = open(new JSONObject().put("1001", 1).put("1006", 1));
		// Sold-out 1006 adds nothing, so the total is 1001's 12900 alone.
		assertEquals(12900, total(page));
		assertEquals(View.VISIBLE, row(page, "1006").outOfStockLabel.getVisibility());

		// the recently viewed strip: goods in stock not in the cart; a tap opens the product
		await(() -> page.recentScanItems != null);
		// The server offers four recently viewed goods; the first one is 1002.
		assertEquals(4, page.recentScanItems.size());
		ViewGroup strip = page.getActivity().findViewById(R.id.content_list);
		// Opening a product starts no cart request, so the tap does not wait.
		tap(page, ((ViewGroup) strip.getChildAt(0)).getChildAt(0), false);
		Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
		assertEquals("detail", detail.getStringExtra("identifier"));
		assertEquals("1002", detail.getExtras().get("itemId"));

		// edit mode: with nothing checked delete only warns; check the sold-out wipes and delete them
		tap(page, page.getActivity().findViewById(R.id.right_btn_layout), false);
		tap(page, row(page, "1001").checkBoxTouchArea, true);
		View delete = page.getActivity().findViewById(R.id.shopping_cart_delete_all_select);
		tap(page, delete, false);
		// A null right button marks the one-button warning, not the delete confirmation.
		assertEquals(null, ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn)); // the one-button warning
		// The warning is closed by its only button before 1006 is checked.
		tap(page, ShadowDialog.getLatestDialog().findViewById(ResourceIds.left_btn), false);
		tap(page, row(page, "1006").checkBoxTouchArea, false);
		tap(page, delete, false);
		confirm(page);
		// Comparing the JSON text proves 1001 × 1 is all that remains.
		assertEquals("{\"1001\":1}", cart.toString());
	}

	@Test
	public void aBundleIsOneGroupAtTheBundlePriceWithOneQuantityAndOneCheckBox() throws Exception {
		// addBundle leaves 1001 and 1004, one of each, in the cart.
		ShoppingCartFragment page = open(addBundle());
		ShoppingCartGroupDividingItem bundle = header(page);
		assertEquals("MIX_DISCOUNT", bundle.data.entity.promotionType);
		// The group's price and the cart total are both 12900 + 7800 = 20700.
		assertEquals(12900 + 7800, bundle.data.entity.groupTotalPrice);
		assertEquals(12900 + 7800, total(page));

		// edit: the group's stepper sets every item of the bundle (one request each)
		tap(page, page.getActivity().findViewById(R.id.right_btn_layout), false);
		tap(page, header(page).numInput.getChildAt(2), true);
		// The group stepper sends one request per item, so the wait covers both counts, not just
		// the first answer.
		await(() -> cart.optInt("1001") == 2 && cart.optInt("1004") == 2);
		// Reopening reads a total that reflects both updates: 2 × 20700 = 41400.
		page = open(cart);
		assertEquals(2 * (12900 + 7800), total(page));

		// the group's box drops all its goods from the total, and brings them back
		tap(page, header(page).touchArea, true);
		assertEquals(0, total(page));
		tap(page, header(page).checkBox, true);
		assertEquals(2 * (12900 + 7800), total(page));
	}

	@Test
	public void aDiscountGroupPaysItsDiscountFromItsLimitAndLinksToItsPromotion() throws Exception {
		ShoppingCartFragment page = open(new JSONObject().put("1003", 1).put("1005", 1));
		assertEquals("DISCOUNT", header(page).data.entity.promotionType);
		// (5900 + 16500) × 85 / 100 = 19040; the integer division is exact here.
		assertEquals((5900 + 16500) * 85 / 100, total(page)); // two reach the limit: 15% off
		tap(page, row(page, "1005").checkBoxTouchArea, true);
		// With only 1003 selected the group is below its limit, so 1003 is charged in full: 5900.
		assertEquals(5900, total(page));
		assertEquals("1 more for 15% off", header(page).msgLabel.getText().toString());

		// The group's nav button starts the activity route for promotion 13 and sends no cart
		// request.
		tap(page, header(page).navButton, false);
		Intent promotion = shadowOf(page.getActivity()).getNextStartedActivity();
		assertEquals("activity", promotion.getStringExtra("identifier"));
		assertEquals("13", promotion.getExtras().get("activityId"));
	}
}
