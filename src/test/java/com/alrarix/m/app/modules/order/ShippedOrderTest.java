/*
 * Rewrites the first stored order of the logged-in user to a shipped state with one shipped
 * package, a carrier, a tracking number and two trace events. The test then opens the order list
 * on its shipping tab and enters the order's detail. There it copies the order number, opens the
 * tracking page and copies the tracking number. Back on the list, it confirms receipt through a
 * dialog and checks that the order moved to the rating tab. The same JSON object, stored, is both
 * the server's record and the source of the later status check.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.modules.logistics.LogisticsFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.logistics.LogisticsHeaderEntity;
import com.alrarix.m.app.view.logistics.LogisticsNodeEntity;
import com.alrarix.m.app.view.order.GoodsPriceEntity;
import com.alrarix.m.app.view.order.OrderDetailPackageEntity;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A shipped order: its tracking (route logistics, from the order detail), copying its order and tracking numbers, and confirming its receipt from the order list. */
@RunWith(RobolectricTestRunner.class)
public class ShippedOrderTest {

	@Test
	public void shippedOrderShowsItsTrackingAndIsConfirmedReceived() throws Exception {
		ShopServer server = ShopServer.shared();
		long bob = logIn("13800000002", "secret-2");
		// Bob's seeded order, put on its way: shipped by a carrier with two trace events
		JSONObject stored = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(bob))
				.getJSONArray("list").getJSONObject(0);
		// Editing the server's own JSON in place means the app fetches a shipped order with no
		// request made; the trace events are added newest first.
		stored.put("orderStatus", "SHIPPED").getJSONArray("orderPackageItemList").getJSONObject(0).put("status", "SHIPPED")
				.put("transporterDesc", "SF Express").put("logisticsNo", "SF1001")
				.put("actionTraceItemList", new JSONArray()
						.put(new JSONObject().put("status", "in transit").put("takePlace", "Shenzhen").put("gmtHappened", "2026-01-02 09:00:00"))
						.put(new JSONObject().put("status", "picked up").put("takePlace", "Hong Kong").put("gmtHappened", "2026/01/01 18:00:00")));

		// the order list opened on its shipping tab (3), as the user center's "to receive" does, shows it
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, Object> extras = new HashMap<String, Object>();
		// Tab index 3 is the one whose fragment reports SHIPPING below; the same map is reused
		// later with index 4.
		extras.put("ordertabindex", 3);
		Navigator.getInstance().openWithParams(from, "orderlist", extras);
		OrderListSegmentFragment segments = (OrderListSegmentFragment) open(next(from, "orderlist"));
		OrderListFragment shipping = (OrderListFragment) segments.getFragments().get(3);
		assertEquals("SHIPPING", shipping.getOrderStatus());
		await(() -> shipping.orders.size() == 1);
		// Comparing the order id shows the tab lists this rewritten order, not some other one.
		assertEquals(stored.getString("orderId"), ((Order) shipping.orders.get(0)).orderId);

		// its detail's package opens the tracking page with the carrier and the trace events
		Thread.sleep(600); // the click throttle (ThrottledListener reads the wall clock)
		// Position 2 is where the single order's row is expected, as on the first tab.
		StartTest.tapRow(shipping.listView.getRefreshableView(), 2);
		OrderDetailFragment detail = (OrderDetailFragment) open(next(segments.getActivity(), "orderdetail"));
		await(() -> detail.order != null);
		ListView rows = detail.listView.getRefreshableView();
		int at = 0;
		// a long press on the order number (then confirm) copies it
		while (!(rows.getItemAtPosition(at) instanceof GoodsPriceEntity)) {
			at++;
		}
		copied(StartTest.shownRow(rows, at).findViewById(R.id.order_id_tv), stored.getString("orderId"));
		// Reset to 0 because the next scan looks for a different row type from the top.
		at = 0;
		while (!(rows.getItemAtPosition(at) instanceof OrderDetailPackageEntity)) {
			at++;
		}
		Thread.sleep(600);
		// Clicking the package row's logistics header, not the row itself, opens the tracking
		// page.
		StartTest.shownRow(rows, at).findViewById(R.id.logistics_header).performClick();
		LogisticsFragment tracking = (LogisticsFragment) open(next(detail.getActivity(), "logistics"));
		ListView trace = tracking.listView.getRefreshableView();
		// Position 2 holds the carrier header and positions 5 and 6 hold the trace events in
		// stored order; the positions between them are not checked.
		LogisticsHeaderEntity header = (LogisticsHeaderEntity) trace.getItemAtPosition(2);
		assertEquals("SF Express", header.company);
		assertEquals("SF1001", header.number);
		// The header row itself takes the long press that copies the tracking number.
		copied(StartTest.shownRow(trace, 2), "SF1001");
		assertEquals("in transit", ((LogisticsNodeEntity) trace.getItemAtPosition(5)).node.remark);
		assertEquals("picked up", ((LogisticsNodeEntity) trace.getItemAtPosition(6)).node.remark);

		// confirming receipt from the row's button (after the confirm dialog) marks it received and drops it from the tab
		tap(rowButton(shipping, R.string.order_need_receipt));
		// The right button of the dialog is the one that confirms receipt.
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		await(() -> shipping.orders.isEmpty());
		// The status is read from the same JSON object the server updated, so COMPLETED shows the
		// server recorded the receipt.
		assertEquals("COMPLETED", stored.getString("orderStatus"));

		// My order opened again: the wait-comment tab lists it to be rated, with no receipt button
		extras.put("ordertabindex", 4);
		Navigator.getInstance().openWithParams(from, "orderlist", extras);
		// Fragment index 4 matches the tab index placed in the extras.
		OrderListFragment toRate = (OrderListFragment) ((OrderListSegmentFragment) open(next(from, "orderlist"))).getFragments().get(4);
		// Waits for both the order and its comment button, since the rows can appear before their
		// buttons are bound.
		await(() -> toRate.orders.size() == 1 && rowButton(toRate, R.string.order_send_comment) != null);
		assertNull(rowButton(toRate, R.string.order_need_receipt));
	}

	/** Long-presses the view, confirms the copy dialog and checks the clipboard holds the text. */
	private static void copied(View view, String text) throws InterruptedException {
		// The wall-clock click throttle would otherwise drop a press that follows the previous one
		// too closely.
		Thread.sleep(600);
		view.performLongClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Clearing the clipboard keeps a later check from passing on a value left by an earlier
		// copy.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
	}
}
