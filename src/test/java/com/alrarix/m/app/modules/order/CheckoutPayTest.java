/*
 * Checks that checking out a cart leaves one unpaid order on the server and an empty cart, and
 * that only a paid answer from the pay step moves on to the result page. OrderFlow.checkout logs
 * in, fills the cart and submits it. The test then opens the pay page from the intent that
 * checkout started. It first taps buy with the default answer, then sets PayTask.answer and taps
 * again.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cart checkout (route order), then paying it (route gotopay) through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest {

	@Test
	public void checkoutMakesAnUnpaidOrderThatOnlyAPaidAnswerPays() throws Exception {
		ShopServer server = ShopServer.shared();
		// Two of item 1001 and one of 1002; submitting these makes the single order counted below.
		ConfirmOrderFragment confirm = checkout(server, new JSONObject().put("1001", 2).put("1002", 1));
		PaymentFragment pay = (PaymentFragment) open(next(confirm.getActivity(), "gotopay"));

		long userId = UserSession.getInstance().getUserId();
		// The server keeps orders under _orders, keyed by the user id as a string, each with a
		// list of orders.
		JSONArray orders = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(userId)).getJSONArray("list");
		assertEquals(1, orders.length());
		JSONObject order = orders.getJSONObject(0);
		assertEquals("WAITPAY", order.getString("paymentStatus"));
		// Checkout empties this user's cart entry on the server, leaving a JSON object with no
		// keys.
		assertEquals(0, server.state.data.getJSONObject("_carts").getJSONObject(String.valueOf(userId)).length());

		// the stand-in answers cancelled: the buy button comes back and nothing opens
		await(() -> pay.order != null && pay.buyButton.isEnabled());
		tap(StartTest.onScreen(pay.buyButton));
		await(() -> pay.buyButton.isEnabled());
		// Drains every activity started so far, so any pay-success screen, even one started before
		// others, fails the check.
		for (Intent i; (i = shadowOf(pay.getActivity()).getNextStartedActivity()) != null;) {
			assertTrue(!"pay-success".equals(i.getStringExtra("identifier")));
		}
		// order is the object held in server state, so this reads its status after both taps
		// without loading it again.
		assertEquals("WAITPAY", order.getString("paymentStatus"));

		// a paid answer reaches the pay result page
		PayTask.answer = "resultStatus={9000};memo={};result={}";
		tap(StartTest.onScreen(pay.buyButton));
		BaseFragment success = open(next(pay.getActivity(), "pay-success"));
		assertEquals(PaySuccessFragment.class, success.getClass());
	}
}
