/*
 * Checks that on the confirm page a different address and a coupon, each picked on its own screen,
 * change the quote and end up in the submitted order. The helpers find a row by predicate, wait
 * out the click delay and tap it. pick catches the screen started for a result, builds it, lets a
 * Choice act in it, and hands its result code and intent back to the confirm activity, as Android
 * would on return. Server state is read directly to work out the expected total and to check the
 * order made.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.api.request.CreateRecAddressRequest;
import com.alrarix.m.app.api.request.ReceiveCouponRequest;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.OrderConfirmation;
import com.alrarix.m.app.modules.coupon.CouponListFragment;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.view.coupon.CouponEntity;
import com.alrarix.m.app.view.deliveryaddr.DeliveryAddrEntity;
import com.alrarix.m.app.view.order.OrderConfirmCouponEntity;
import com.alrarix.m.app.view.usercenter.RecAddressEntity;
import com.alrarix.m.stub.ShopServer;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Confirm order (route order): another address picked in selectaddress and a coupon picked in selectcoupon reprice the order and go into it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressCouponTest {

	/** The position of the first row of the list matching row, once there is one. */
	private static int find(ListView rows, Predicate<Object> row) throws InterruptedException {
		// A one-element array so the polling lambda can write the position; -1 is only the value
		// before the first poll.
		int[] at = {-1};
		await(() -> {
			// Scans again from the top on every poll, because rows can be added while data loads.
			for (at[0] = 0; at[0] < rows.getCount() && !row.test(rows.getItemAtPosition(at[0])); at[0]++) {
			}
			return at[0] < rows.getCount();
		});
		// After await returns this is always a valid position, since the wait ends only when a row
		// matched.
		return at[0];
	}

	/** Taps that row after the app's 500 ms click throttle (ThrottledListener reads the wall clock). */
	private static void tapRow(ListView rows, Predicate<Object> row) throws InterruptedException {
		int at = find(rows, row);
		// Waits longer than the app's 500 ms click delay so the tap is not dropped.
		Thread.sleep(600);
		StartTest.tapRow(rows, at);
	}

	/**
	 * An action taken inside a picker screen; it may throw, so the waits and taps inside it can be
	 * passed straight in.
	 */
	private interface Choice {
		void in(Activity screen) throws Exception;
	}

	/** Opens the screen confirm starts for a result with the route id, picks in it and hands its result back to confirm. */
	private static void pick(ConfirmOrderFragment confirm, String id, Choice choose) throws Exception {
		IntentForResult[] started = new IntentForResult[1];
		// Each poll takes one started intent off the queue, so intents for other routes are
		// dropped until one with this identifier appears.
		await(() -> (started[0] = shadowOf(confirm.getActivity()).getNextStartedActivityForResult()) != null
				&& id.equals(started[0].intent.getStringExtra("identifier")));
		// Builds the picker from the very intent confirm started, so it gets the same extras.
		Activity screen = Robolectric.buildActivity(NativeActivity.class, started[0].intent).setup().get();
		choose.in(screen);
		// The picker finishes itself once a row is chosen; only after that are its result code and
		// intent set.
		await(() -> screen.isFinishing());
		// Passes the original intent with the picker's result, so confirm's result handler runs as
		// if the picker had returned.
		shadowOf(confirm.getActivity()).receiveResult(started[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void chosenAddressAndCouponRepriceTheOrderAndGoIntoIt() throws Exception {
		ShopServer server = ShopServer.shared();
		long userId = OrderFlow.logIn("13800000001", "secret-1");
		// Two addresses for the same user; the first one sent is the one the page shows at first,
		// as asserted below.
		for (String name : new String[] {"Alice", "Alice at work"}) {
			CreateRecAddressRequest address = new CreateRecAddressRequest("中国", "广东省", "深圳市", "南山区", name + " street 1", "13800000001");
			address.setRecName(name);
			ApiClient.getInstance().send(address);
		}
		// two cards: the page picks the larger one itself, the user then picks the other
		ApiClient.getInstance().send(new ReceiveCouponRequest("CARD", 601, "APP", "CLICK"));
		ApiClient.getInstance().send(new ReceiveCouponRequest("CARD", 602, "APP", "CLICK"));
		// Replaces every cart with one for this user holding two of item 1001.
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(userId), new JSONObject().put("1001", 2)));

		ConfirmOrderFragment confirm = (ConfirmOrderFragment) OrderFlow.open("order");
		await(() -> confirm.orderInfo != null && confirm.deliveryAddress != null);
		assertEquals("Alice", confirm.deliveryAddress.recName);
		ListView rows = confirm.listView.getRefreshableView();
		// Kept so a new quote can be spotted when orderInfo changes to a different object.
		OrderConfirmation first = confirm.orderInfo;

		// the address row opens selectaddress; the other address picked there is shown on the page
		tapRow(rows, o -> o instanceof DeliveryAddrEntity);
		pick(confirm, "selectaddress", screen -> tapRow(((BaseListFragment) ((NativeActivity) screen).getCurrentFragment()).listView
				.getRefreshableView(), o -> o instanceof RecAddressEntity && "Alice at work".equals(((RecAddressEntity) o).address.recName)));
		await(() -> confirm.orderInfo != first);
		assertEquals("Alice at work", confirm.deliveryAddress.recName);
		// Found again because repricing rebuilds the list, so the old row position may no longer
		// hold the address row.
		int at = find(rows, o -> o instanceof DeliveryAddrEntity);
		assertEquals("Alice at work", ((TextView) StartTest.shownRow(rows, at).findViewById(R.id.receiver_name)).getText().toString());

		// the coupon row opens selectcoupon; the usable card picked there is taken off the total by the server
		int goods = 2 * server.state.data.getJSONArray("items").getJSONObject(0).getInt("price");
		// The third seeded coupon; its title is what identifies its row on the coupon screen.
		JSONObject card = server.state.data.getJSONArray("coupons").getJSONObject(2);
		int reduce = card.getInt("reduceCost");
		String title = card.getString("title");
		tapRow(rows, o -> o instanceof OrderConfirmCouponEntity);
		pick(confirm, "selectcoupon", screen -> {
			// The coupon screen may hold several fragments; the loop keeps the first
			// CouponListFragment found and waits until its list view exists.
			CouponListFragment[] usable = new CouponListFragment[1];
			await(() -> {
				for (Fragment f : ((NativeActivity) screen).getSupportFragmentManager().getFragments()) {
					usable[0] = f instanceof CouponListFragment && usable[0] == null ? (CouponListFragment) f : usable[0];
				}
				return usable[0] != null && usable[0].listView != null;
			});
			tapRow(usable[0].listView.getRefreshableView(), o -> o instanceof CouponEntity && title.equals(((CouponEntity) o).name));
		});
		// Moves the decimal total two places right to compare in the same unit, e.g. 248.00
		// becomes 24800, which must equal goods minus reduce.
		await(() -> confirm.orderInfo.orderFeeItem.actualTotalFee.movePointRight(2).intValue() == goods - reduce);
		// The label shows the amount divided by 100 with two decimals, e.g. 24800 gives "¥248.00".
		assertEquals("¥" + String.format("%.2f", (goods - reduce) / 100.0),
				((TextView) confirm.bottomView.findViewById(R.id.price_label)).getText().toString());

		// submitting makes the order with both
		OrderFlow.tap(StartTest.onScreen(confirm.bottomView.findViewById(R.id.submit_btn)));
		// The order appears under this user's id in _orders only after the submit request has been
		// handled.
		await(() -> server.state.data.optJSONObject("_orders") != null && server.state.data.optJSONObject("_orders").has(String.valueOf(userId)));
		JSONObject order = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(userId)).getJSONArray("list").getJSONObject(0);
		assertEquals("Alice at work", order.getJSONObject("orderAddressItem").getString("receiveName"));
		assertEquals(reduce, order.getInt("discount"));
	}
}
