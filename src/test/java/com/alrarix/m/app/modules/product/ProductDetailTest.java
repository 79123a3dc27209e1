package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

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
import org.robolectric.shadows.ShadowDialog;

/** Product detail (route detail) and what it opens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
	private ShopServer server;

	@Before
	public void logIn() throws Exception {
		server = ShopServer.shared();
		if (!UserSession.getInstance().isLoggedIn()) {
			AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
			await(() -> UserSession.getInstance().isLoggedIn());
		}
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Opens a route the way the app's screens do; the first start of a run also brings up the index page. */
	static NativeActivity open(String id, String key, Object value) {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put(key, value);
		assertTrue(Navigator.getInstance().openWithParams(app, id, params));
		Intent intent = shadowOf(app).getNextStartedActivity();
		shadowOf(app).clearNextStartedActivities();
		return Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
	}

	static ProductDetailFragment detail(String itemId) throws Exception {
		ProductDetailFragment detail = (ProductDetailFragment) open("detail", "itemid", itemId).getCurrentFragment();
		await(() -> detail.productInfo != null);
		return detail;
	}

	/** Clicks past the app's click throttle. */
	static void click(View view) throws InterruptedException {
		Thread.sleep(600);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View withText(View root, String text) {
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

	private JSONObject cart() {
		JSONObject carts = server.state.data.optJSONObject("_carts");
		JSONObject cart = carts == null ? null : carts.optJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		return cart == null ? new JSONObject() : cart;
	}

	@Test
	public void detailShowsTheServersItem() throws Exception {
		ProductDetailFragment detail = detail("1001");
		assertEquals(1001, detail.productInfo.getCurrentItemInfo().itemId);
		assertEquals("Hydrating face cream 50 ml", detail.productInfo.getCurrentItemInfo().skuInfo.title);
	}

	@Test
	public void addToCartConfirmsTheSkuIntoTheCart() throws Exception {
		int before = cart().optInt("1001");
		ProductDetailFragment detail = detail("1001");
		click(detail.getActivity().findViewById(R.id.add_cart_btn));
		Dialog pop = ShadowDialog.getLatestDialog();
		click(pop.findViewById(R.id.buy_btn));
		await(() -> cart().optInt("1001") == before + 1);
		assertEquals(null, shadowOf(detail.getActivity()).getNextStartedActivity());
	}

	@Test
	public void buyNowOpensTheOrderForTheItem() throws Exception {
		ProductDetailFragment detail = detail("1001");
		click(detail.getActivity().findViewById(R.id.buy_at_once_btn));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn));
		Intent order = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertEquals("order", order.getStringExtra("identifier"));
		assertEquals("1001", order.getStringExtra("itemid"));
	}

	@Test
	public void soldOutSkuOffersArrivalNoticeAndAnotherSkuGoesToTheCart() throws Exception {
		ProductDetailFragment detail = detail("1007");
		click(detail.getActivity().findViewById(R.id.add_cart_btn));
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("13800000001", ((TextView) notice.findViewById(R.id.input_num_edt)).getText().toString());
		click(notice.findViewById(R.id.notice_me));
		await(() -> server.state.data.optJSONArray("_notices") != null);
		assertEquals(1007, server.state.data.getJSONArray("_notices").getJSONObject(0).getLong("itemId"));

		int before = cart().optInt("1001");
		click(detail.getActivity().findViewById(R.id.buy_at_once_btn));
		Dialog pop = ShadowDialog.getLatestDialog();
		click(withText(pop.getWindow().getDecorView(), "50 ml"));
		await(() -> ((TextView) pop.findViewById(R.id.product_title_tv)).getText().toString().endsWith("50 ml"));
		click(pop.findViewById(R.id.add_cart_btn));
		await(() -> cart().optInt("1001") == before + 1);
		assertEquals(0, cart().optInt("1007"));
	}

	@Test
	public void favouriteThenUnfavouriteChangesTheFollowedList() throws Exception {
		ProductDetailFragment detail = detail("1004");
		click(detail.getActivity().findViewById(R.id.collection_layout));
		await(() -> detail.productInfo.getCurrentItemInfo().isCollected);
		assertTrue(followed().toString().contains("1004"));
		click(detail.getActivity().findViewById(R.id.collection_layout));
		await(() -> !detail.productInfo.getCurrentItemInfo().isCollected);
		assertFalse(followed().toString().contains("1004"));
	}

	private JSONArray followed() {
		JSONObject all = server.state.data.optJSONObject("_collects");
		JSONObject own = all == null ? null : all.optJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		return own == null ? new JSONArray() : own.optJSONArray("list");
	}
}
