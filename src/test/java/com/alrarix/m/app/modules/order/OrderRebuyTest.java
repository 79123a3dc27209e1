/*
 * Logs a user in, opens the order list, taps into the single order's detail, presses its buy-again
 * button and then reads the cart the shop server stored for that user. The server state is shared,
 * so the expected quantities depend on that order holding goods 1001 once and 1002 twice.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying a received order again from its detail (route orderdetail, from the order list) puts its goods in the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderRebuyTest {

	@Test
	public void rebuyPutsTheOrdersGoodsInTheCartAndOpensIt() throws Exception {
		ShopServer server = ShopServer.shared();
		long bob = logIn("13800000002", "secret-2");

		OrderListSegmentFragment segments = (OrderListSegmentFragment) open("orderlist");
		OrderListFragment all = (OrderListFragment) segments.getFragments().get(0);
		// Waits for exactly one order on the first tab, since the row tapped below is found by a
		// fixed position.
		await(() -> all.orders.size() == 1);
		Thread.sleep(600); // the click throttle, as in tap
		// Position 2 of the list is where this test expects that one order's row.
		StartTest.tapRow(all.listView.getRefreshableView(), 2);
		OrderDetailFragment detail = (OrderDetailFragment) open(next(segments.getActivity(), "orderdetail"));
		await(() -> detail.order != null);

		// a received order's bottom bar offers "buy again" (beside delete and comment)
		tap(button(detail, R.string.order_again_bug));
		next(detail.getActivity(), "shoppingcart");
		// Carts are stored per user id, mapping a goods id to its quantity, so these checks read
		// what the server holds, not what the cart screen shows.
		JSONObject cart = server.state.data.getJSONObject("_carts").getJSONObject(String.valueOf(bob));
		assertEquals(1, cart.getInt("1001"));
		assertEquals(2, cart.getInt("1002"));
	}
}
