/*
 * Checks the terms-of-agreement row on the confirm page when that switch is on: it starts checked,
 * and tapping its background clears it. While it is cleared, submit shows a toast and no order is
 * made. Tapping the row itself opens the agreement screen.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.view.order.OrderTrustArgEntity;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirm order (route order) with the "ordertrustagreement" switch on: unchecking the agreement row blocks the submit, the row opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAgreementTest {

	@Test
	public void uncheckedAgreementBlocksSubmitAndTheRowOpensIt() throws Exception {
		ShopServer server = ShopServer.shared();
		ConfirmOrderFragment confirm = OrderFlow.confirm(server, new JSONObject().put("1001", 1));
		ListView rows = confirm.listView.getRefreshableView();
		// Looks for the agreement row by its item type; the assert below fails if the page does
		// not show one.
		int at = 0;
		while (at < rows.getCount() && !(rows.getItemAtPosition(at) instanceof OrderTrustArgEntity)) {
			at++;
		}
		assertTrue("no agreement row", at < rows.getCount());
		View row = StartTest.shownRow(rows, at);
		CheckBox box = (CheckBox) row.findViewById(R.id.check_btn);
		// The agreement starts checked, so submitting would go through without this step.
		assertTrue(box.isChecked());
		// The tap goes to the background view rather than the box, and that tap clears the box.
		OrderFlow.tap(row.findViewById(R.id.check_btn_bg));
		assertFalse(box.isChecked());

		// Clears earlier toasts, so the wait below sees only one caused by this submit.
		ShadowToast.reset();
		OrderFlow.tap(StartTest.onScreen(confirm.bottomView.findViewById(R.id.submit_btn)));
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(confirm.getString(R.string.please_agree_agreement), ShadowToast.getTextOfLatestToast());
		// Passes when there is no _orders map at all or it has no entry for this user.
		assertTrue(server.state.data.optJSONObject("_orders") == null || !server.state.data.getJSONObject("_orders").has(String.valueOf(UserSession.getInstance().getUserId())));

		// Waits out the click delay, since the previous tap was on the submit button.
		Thread.sleep(600);
		StartTest.tapRow(rows, at);
		// next fails with a timeout if the agreement screen is never started.
		OrderFlow.next(confirm.getActivity(), "service-agreement");
	}
}
