/*
 * Builds a confirm-order page for goods 1001 with quantity 2, opens its coupon page from the
 * coupon row, types the first seeded exchange code and sends it. The test looks up the title of
 * the coupon the code points to, waits until a coupon row with that name appears in the usable
 * list, and checks the row's shown title. The coupon page is started for a result, so the test
 * builds that activity itself from the captured intent.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.modules.coupon.CouponListFragment;
import com.alrarix.m.app.view.coupon.CouponEntity;
import com.alrarix.m.app.view.order.OrderConfirmCouponEntity;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Confirm order's coupon page (route selectcoupon): redeeming a valid exchange code puts its card into the usable list. */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponExchangeTest {

	@Test
	public void validExchangeCodeAddsItsCouponToTheList() throws Exception {
		ShopServer server = ShopServer.shared();
		ConfirmOrderFragment confirm = OrderFlow.confirm(server, new JSONObject().put("1001", 2));
		JSONObject ex = server.state.data.getJSONArray("exCodes").getJSONObject(0);
		String title = null;
		// Scans every seeded coupon for the one whose id equals the code's cardId; title keeps the
		// last match and stays null if none matches.
		for (int i = 0; i < server.state.data.getJSONArray("coupons").length(); i++) {
			JSONObject card = server.state.data.getJSONArray("coupons").getJSONObject(i);
			title = card.getLong("id") == ex.getLong("cardId") ? card.getString("title") : title;
		}
		ListView rows = confirm.listView.getRefreshableView();
		int at = 0;
		// This scan has no upper bound and relies on the confirm list holding a coupon row.
		while (!(rows.getItemAtPosition(at) instanceof OrderConfirmCouponEntity)) {
			at++;
		}
		// The real sleep lets the wall-clock click throttle pass before the tap.
		Thread.sleep(600);
		StartTest.tapRow(rows, at);
		IntentForResult[] started = new IntentForResult[1];
		// The assignment inside the condition keeps the intent, and each poll takes the next
		// started-for-result activity until one appears.
		await(() -> (started[0] = shadowOf(confirm.getActivity()).getNextStartedActivityForResult()) != null);
		// The started intent is not launched by the test runtime, so the activity is built here
		// from it.
		NativeActivity screen = Robolectric.buildActivity(NativeActivity.class, started[0].intent).setup().get();
		CouponListFragment[] usable = new CouponListFragment[1];
		await(() -> {
			for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
				// Keeps the first CouponListFragment found, because later fragments do not replace
				// a non-null value.
				usable[0] = f instanceof CouponListFragment && usable[0] == null ? (CouponListFragment) f : usable[0];
			}
			// Waits for the listView as well, since the next line reads it.
			return usable[0] != null && usable[0].listView != null;
		});
		ListView coupons = usable[0].listView.getRefreshableView();

		((EditText) screen.findViewById(R.id.input_edt)).setText(ex.getString("code"));
		OrderFlow.tap(screen.findViewById(R.id.send_btn));
		String name = title;
		int[] row = {-1};
		await(() -> {
			// The loop body is empty: row[0] advances past rows that are not a CouponEntity with
			// the expected name, and it stops at the first match or at the end of the list.
			for (row[0] = 0; row[0] < coupons.getCount() && !(coupons.getItemAtPosition(row[0]) instanceof CouponEntity
					&& name.equals(((CouponEntity) coupons.getItemAtPosition(row[0])).name)); row[0]++) {
			}
			// Holds only once a match was found before the end of the list.
			return row[0] < coupons.getCount();
		});
		assertEquals(name, ((TextView) StartTest.shownRow(coupons, row[0]).findViewById(R.id.title_tv)).getText().toString());
	}
}
