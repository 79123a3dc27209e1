package com.alrarix.m.app.modules.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.alrarix.app.R;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cart checkout (route order), then paying it (route gotopay) through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest {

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

	/** The next screen the activity starts with the route id (the confirm page also puts the tabs below it). */
	private static Intent next(Activity activity, String id) throws InterruptedException {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && id.equals(next[0].getStringExtra("identifier")));
		return next[0];
	}

	@Test
	public void checkoutMakesAnUnpaidOrderThatOnlyAPaidAnswerPays() throws Exception {
		ShopServer server = ShopServer.shared();
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
		long userId = UserSession.getInstance().getUserId();
		CreateRecAddressRequest address = new CreateRecAddressRequest("中国", "广东省", "深圳市", "南山区", "科技园 1", "13800000001");
		address.setRecName("Alice");
		ApiClient.getInstance().send(address);
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(userId), new JSONObject().put("1001", 2).put("1002", 1)));

		// the cart's checkout opens the confirm page, whose submit makes the order
		BaseFragment cart = open(Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "shoppingcart"));
		await(() -> cart.getActivity().findViewById(R.id.shopping_cart_submit_btn) != null);
		tap(cart.getActivity().findViewById(R.id.shopping_cart_submit_btn));
		ConfirmOrderFragment confirm = (ConfirmOrderFragment) open(next(cart.getActivity(), "order"));
		await(() -> confirm.orderInfo != null && confirm.deliveryAddress != null && !confirm.loading);
		tap(confirm.bottomView.findViewById(R.id.submit_btn));
		PaymentFragment pay = (PaymentFragment) open(next(confirm.getActivity(), "gotopay"));

		JSONArray orders = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(userId)).getJSONArray("list");
		assertEquals(1, orders.length());
		JSONObject order = orders.getJSONObject(0);
		assertEquals("WAITPAY", order.getString("paymentStatus"));
		assertEquals(0, server.state.data.getJSONObject("_carts").getJSONObject(String.valueOf(userId)).length());

		// the stand-in answers cancelled: the buy button comes back and nothing opens
		await(() -> pay.order != null && pay.buyButton.isEnabled());
		tap(pay.buyButton);
		await(() -> pay.buyButton.isEnabled());
		for (Intent i; (i = shadowOf(pay.getActivity()).getNextStartedActivity()) != null;) {
			assertTrue(!"pay-success".equals(i.getStringExtra("identifier")));
		}
		assertEquals("WAITPAY", order.getString("paymentStatus"));

		// a paid answer reaches the pay result page
		PayTask.answer = "resultStatus={9000};memo={};result={}";
		tap(pay.buyButton);
		BaseFragment success = open(next(pay.getActivity(), "pay-success"));
		assertEquals(PaySuccessFragment.class, success.getClass());
	}
}
