/*
 * Checks deleting a cancelled order from the "all" tab of the order list. The test marks the
 * second seeded user's stored order as cancelled straight in server state, so the row offers a
 * delete button. Confirming the dialog removes the row, and the server marks the order deleted
 * instead of removing it.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deleting a cancelled order from the order list (route orderlist, tab "all"). */
@RunWith(RobolectricTestRunner.class)
public class OrderDeleteTest {

	@Test
	public void cancelledOrderIsDeletedFromTheList() throws Exception {
		ShopServer server = ShopServer.shared();
		// Logs in as the second seeded account, which already has an order stored.
		long bob = logIn("13800000002", "secret-2");
		// Bob's seeded order, cancelled: only finished orders offer deletion
		JSONObject stored = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(bob)).getJSONArray("list")
				.getJSONObject(0).put("orderStatus", "USER_CANCEL");

		OrderListSegmentFragment segments = (OrderListSegmentFragment) open("orderlist");
		// Tab 0 lists every order whatever its state.
		OrderListFragment all = (OrderListFragment) segments.getFragments().get(0);
		await(() -> all.orders.size() == 1);
		assertEquals(stored.getString("orderId"), ((Order) all.orders.get(0)).orderId);

		// its row's delete button, after the confirm dialog, deletes it on the server and drops it from the list
		tap(rowButton(all, R.string.order_delete_btn));
		// Deletion waits for the confirm dialog; right_btn is its confirming button.
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		await(() -> all.orders.isEmpty());
		assertTrue(stored.getBoolean("deleted"));
	}
}
