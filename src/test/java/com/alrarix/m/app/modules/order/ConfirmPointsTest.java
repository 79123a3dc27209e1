/*
 * Checks paying part of an order with points on the confirm page. Turning points on opens a dialog
 * that starts at the user's full balance, caps what is typed at that balance and shows what it is
 * worth. Confirming makes the server quote again, and submitting makes an order at the lower total
 * and takes the points off the account.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.view.order.OrderConfirmIntegralEntity;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying part of an order with points on the confirm page (route order): the switch, the amount dialog, the recalculated total. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPointsTest {

	@Test
	public void pointsChosenOnTheConfirmPageComeOffTheTotalAndTheUsersPoints() throws Exception {
		ShopServer server = ShopServer.shared();
		// Alice has 120 points; one face cream (129.00) and postage (10.00)
		ConfirmOrderFragment confirm = confirm(server, new JSONObject().put("1001", 1));
		TextView total = (TextView) confirm.bottomView.findViewById(R.id.price_label);
		assertEquals("¥139.00", total.getText().toString());

		// switching points on asks how many, offering all of them
		ListView rows = confirm.listView.getRefreshableView();
		// Has no end bound, so it relies on the page always showing a points row.
		int at = 0;
		while (!(rows.getItemAtPosition(at) instanceof OrderConfirmIntegralEntity)) {
			at++;
		}
		tap(StartTest.shownRow(rows, at).findViewById(R.id.switch_btn));
		// The switch opens the amount dialog; the newest dialog is that one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText amount = (EditText) dialog.findViewById(R.id.integral_edit);
		TextView worth = (TextView) dialog.findViewById(R.id.integral_reduce_fee);
		assertEquals("120", amount.getText().toString());
		// 120 points are shown as ¥1.20, so each point is worth 0.01 and 80 points give ¥0.80.
		assertEquals("¥1.20", worth.getText().toString());
		// more than she has is cut to what she has; a smaller amount shows its worth
		amount.setText("500");
		// Typing more than the balance is reset to the full 120.
		assertEquals("120", amount.getText().toString());
		amount.setText("80");
		assertEquals("¥0.80", worth.getText().toString());

		// confirming recalculates the total on the server, and the order made takes the points
		dialog.findViewById(ResourceIds.right_btn).performClick();
		// 139.00 minus 0.80 of points gives 138.20; waiting for loading to end makes sure the
		// quote request is done.
		await(() -> "¥138.20".equals(total.getText().toString()) && !confirm.loading);
		assertEquals(80, confirm.integralToUse);
		tap(StartTest.onScreen(confirm.bottomView.findViewById(R.id.submit_btn)));
		next(confirm.getActivity(), "gotopay");
		JSONObject order = server.state.data.getJSONObject("_orders").getJSONObject(String.valueOf(UserSession.getInstance().getUserId()))
				.getJSONArray("list").getJSONObject(0);
		// Stored in cents: 138.20 is 13820.
		assertEquals(13820, order.getInt("actualPrice"));
		// 120 points less the 80 used leaves 40 on the account.
		assertEquals(40, server.state.data.getJSONObject("userCenter").getJSONObject("accounts").getJSONObject("13800000001").getLong("points"));
	}
}
