/*
 * Checks what can be done with an unpaid order from its list row and its detail screen, then with
 * a shipped order. One checkout makes the unpaid order. The test pays from the unpaid tab and
 * backs out, pays and cancels from the detail, then deletes there. A shipped copy of the same
 * order is then added to server state to try confirming receipt and then commenting. The detail
 * helper starts the orderdetail route and waits until the order has loaded.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying an unpaid order from its order list row or its detail (route orderdetail), and the detail's own buttons: cancel, delete, confirm receipt, comment. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActionsTest {

	@Test
	public void unpaidOrderIsPaidFromListOrDetailAndTheDetailsButtonsAct() throws Exception {
		ShopServer server = ShopServer.shared();
		ConfirmOrderFragment confirm = checkout(server, new JSONObject().put("1001", 1));
		// Waiting for the pay screen makes sure the order exists on the server before it is read.
		next(confirm.getActivity(), "gotopay");
		JSONObject stored = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(UserSession.getInstance().getUserId()))
				.getJSONArray("list").getJSONObject(0);
		String orderId = stored.getString("orderId");

		// the unpaid row's pay button opens the pay page for it; going back from there (confirmed) returns to the list
		OrderListSegmentFragment segments = (OrderListSegmentFragment) open("orderlist");
		// Tab 1 lists only unpaid orders.
		OrderListFragment unpaid = (OrderListFragment) segments.getFragments().get(1);
		await(() -> unpaid.orders.size() == 1);
		tap(rowButton(unpaid, R.string.order_need_pay));
		PaymentFragment pay = (PaymentFragment) open(next(segments.getActivity(), "gotopay"));
		await(() -> pay.order != null);
		assertEquals(orderId, pay.getArguments().getString("orderid"));
		// Back on the pay page asks first; after confirming, only the pay page closes and the list
		// stays open.
		pay.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirmDialog();
		assertTrue(pay.getActivity().isFinishing());
		assertTrue(!segments.getActivity().isFinishing());

		// its detail offers paying (back to the detail) and cancelling; cancelled, it offers deleting, which closes the detail
		OrderDetailFragment detail = detail(segments.getActivity(), orderId);
		tap(button(detail, R.string.order_need_pay));
		Intent toPay = next(detail.getActivity(), "gotopay");
		assertEquals(orderId, toPay.getStringExtra("orderid"));
		// The pay intent carries the detail's identifier, so that leaving the pay page returns to
		// this detail.
		assertEquals(detail.getIdentifier(), toPay.getStringExtra("backidentifier"));
		tap(button(detail, R.string.cancel_order));
		confirmDialog();
		// Waits for both the new status and the delete button, since the buttons are redrawn after
		// the status changes.
		await(() -> "USER_CANCEL".equals(detail.order.orderStatus) && button(detail, R.string.order_delete_btn) != null);
		assertEquals("USER_CANCEL", stored.getString("orderStatus"));
		tap(button(detail, R.string.order_delete_btn));
		confirmDialog();
		await(() -> detail.getActivity().isFinishing());
		assertTrue(stored.getBoolean("deleted"));

		// a shipped order's detail confirms its receipt, then offers commenting on it
		JSONObject shipped = new JSONObject(stored.toString()).put("orderId", "990001").put("subOrderId", "990001")
				.put("orderStatus", "SHIPPED").put("paymentStatus", "PAYED").put("deleted", false);
		// Added to the same user's list on the server, so the detail can load it by id.
		server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(UserSession.getInstance().getUserId())).getJSONArray("list").put(shipped);
		OrderDetailFragment received = detail(segments.getActivity(), "990001");
		tap(button(received, R.string.order_need_receipt));
		confirmDialog();
		await(() -> button(received, R.string.order_send_comment) != null);
		assertEquals("COMPLETED", shipped.getString("orderStatus"));
		// opened again, it stays received: no receipt button, and it can be rated
		OrderDetailFragment reopened = detail(segments.getActivity(), "990001");
		assertNull(button(reopened, R.string.order_need_receipt));
		tap(button(reopened, R.string.order_send_comment));
		assertEquals("990001", next(reopened.getActivity(), "commentgoods").getStringExtra("orderid"));
	}

	/**
	 * Starts the route from the given activity with the id as an extra, then builds the started
	 * screen and waits until its order has loaded.
	 */
	private static OrderDetailFragment detail(Activity from, String orderId) throws InterruptedException {
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("orderid", orderId);
		Navigator.getInstance().openWithParams(from, "orderdetail", extras);
		OrderDetailFragment detail = (OrderDetailFragment) open(next(from, "orderdetail"));
		await(() -> detail.order != null);
		return detail;
	}

	/**
	 * Confirms the most recent dialog; every action here that asks first is answered yes.
	 */
	private static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
	}
}
