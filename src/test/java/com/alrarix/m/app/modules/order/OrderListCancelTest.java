package com.alrarix.m.app.modules.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.api.request.CreateRecAddressRequest;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.view.order.OrderListItemEntity;
import com.alrarix.m.stub.ShopServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order list by state (route orderlist), an order's detail (orderdetail) and cancelling it from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListCancelTest {

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Taps as a user does: after the app's 500 ms click throttle (ThrottledListener, which reads the wall clock). */
	private static void tap(android.view.View view) throws InterruptedException {
		Thread.sleep(600);
		view.performClick();
	}

	private static BaseFragment open(Intent intent) {
		assertTrue("no screen opened", intent != null);
		return (BaseFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get().getCurrentFragment();
	}

	private static Intent next(Activity activity, String id) throws InterruptedException {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && id.equals(next[0].getStringExtra("identifier")));
		return next[0];
	}

	@Test
	public void unpaidOrderIsListedByStateOpensItsDetailAndCancels() throws Exception {
		ShopServer server = ShopServer.shared();
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
		long userId = UserSession.getInstance().getUserId();
		CreateRecAddressRequest address = new CreateRecAddressRequest("中国", "广东省", "深圳市", "南山区", "科技园 1", "13800000001");
		address.setRecName("Alice");
		ApiClient.getInstance().send(address);
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(userId), new JSONObject().put("1001", 1)));

		// an unpaid order, made by the cart's checkout
		BaseFragment cart = open(Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "shoppingcart"));
		await(() -> cart.getActivity().findViewById(R.id.shopping_cart_submit_btn) != null);
		tap(cart.getActivity().findViewById(R.id.shopping_cart_submit_btn));
		ConfirmOrderFragment confirm = (ConfirmOrderFragment) open(next(cart.getActivity(), "order"));
		await(() -> confirm.orderInfo != null && confirm.deliveryAddress != null && !confirm.loading);
		tap(confirm.bottomView.findViewById(R.id.submit_btn));
		next(confirm.getActivity(), "gotopay");
		JSONObject stored = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(userId)).getJSONArray("list").getJSONObject(0);

		// the unpaid tab (1) of the order list shows it
		OrderListSegmentFragment segments = (OrderListSegmentFragment) open(
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "orderlist"));
		OrderListFragment unpaid = (OrderListFragment) segments.getFragments().get(1);
		assertEquals("SUBMITED", unpaid.getOrderStatus());
		await(() -> unpaid.orders.size() == 1);
		Order listed = (Order) unpaid.orders.get(0);
		assertEquals(stored.getString("orderId"), listed.orderId);
		assertEquals("SUBMITED", listed.orderStatus);

		// tapping it opens its detail, loaded from the server
		Thread.sleep(600); // the click throttle, as in tap
		unpaid.listView.getRefreshableView().performItemClick(null, 2, 0);
		OrderDetailFragment detail = (OrderDetailFragment) open(next(segments.getActivity(), "orderdetail"));
		await(() -> detail.order != null);
		assertEquals(listed.orderId, detail.order.orderId);

		// cancelling it from the list (after the confirm dialog) cancels it on the server and drops it from the unpaid tab
		Thread.sleep(600);
		((OrderListItemEntity) unpaid.listView.getRefreshableView().getItemAtPosition(2)).cancelListener.onClick(null);
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		await(() -> unpaid.orders.isEmpty());
		assertEquals("USER_CANCEL", stored.getString("orderStatus"));
	}
}
