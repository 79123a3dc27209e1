/*
 * Checks the unpaid tab of the order list with one order made by checkout: it lists that order,
 * tapping the row opens its detail loaded from the server, and cancelling from the row removes it
 * from the tab. Server state is read directly to compare the order id and the new status.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Order list by state (route orderlist), an order's detail (orderdetail) and cancelling it from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListCancelTest {

	@Test
	public void unpaidOrderIsListedByStateOpensItsDetailAndCancels() throws Exception {
		ShopServer server = ShopServer.shared();
		// an unpaid order, made by the cart's checkout
		ConfirmOrderFragment confirm = checkout(server, new JSONObject().put("1001", 1));
		// The pay screen starting shows the order has been made on the server.
		next(confirm.getActivity(), "gotopay");
		JSONObject stored = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(UserSession.getInstance().getUserId()))
				.getJSONArray("list").getJSONObject(0);

		// the unpaid tab (1) of the order list shows it
		OrderListSegmentFragment segments = (OrderListSegmentFragment) open("orderlist");
		OrderListFragment unpaid = (OrderListFragment) segments.getFragments().get(1);
		// Tab 1 filters on the status SUBMITED, the status the new order has.
		assertEquals("SUBMITED", unpaid.getOrderStatus());
		await(() -> unpaid.orders.size() == 1);
		Order listed = (Order) unpaid.orders.get(0);
		assertEquals(stored.getString("orderId"), listed.orderId);
		assertEquals("SUBMITED", listed.orderStatus);

		// tapping it opens its detail, loaded from the server
		Thread.sleep(600); // the click throttle, as in tap
		// Position 2 is tapped; the assertion below checks that the detail it opens is for the
		// listed order.
		StartTest.tapRow(unpaid.listView.getRefreshableView(), 2);
		OrderDetailFragment detail = (OrderDetailFragment) open(next(segments.getActivity(), "orderdetail"));
		await(() -> detail.order != null);
		assertEquals(listed.orderId, detail.order.orderId);

		// cancelling it from the list (after the confirm dialog) cancels it on the server and drops it from the unpaid tab
		tap(rowButton(unpaid, R.string.cancel_order));
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		// The tab drops the order once the cancel has gone through.
		await(() -> unpaid.orders.isEmpty());
		// Read from the stored object, so this is the status the server saved.
		assertEquals("USER_CANCEL", stored.getString("orderStatus"));
	}
}
