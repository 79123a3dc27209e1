/*
 * Opens the pay result page for a fixed order id, finds the list row whose item is a scratch card
 * entity, and scratches it with a touch-down followed by a move. The test then compares the
 * revealed card with the first card in the server's received list for the user. A second open of
 * the same page must offer no card. payResult returns the ListView and passes the card's position
 * back through a one-slot array.
 */
package com.alrarix.m.app.modules.order;

import static com.alrarix.m.app.modules.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.order.GuaGuaKaEntity;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scratch card of the pay result page (route pay-success): scratching it gives the user a card, once. */
@RunWith(RobolectricTestRunner.class)
public class PayScratchCardTest {

	/** The pay result page of Bob's order, opened as the payment page does; gives its scratch card row or -1 once loaded. */
	private static ListView payResult(int[] card) throws Exception {
		// A bare activity acts as the page the navigation starts from, so next(from, ...) can pick
		// up the activity started from it.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", "880001");
		Navigator.getInstance().openWithFragment(from, null, "pay-success", 0, params);
		PaySuccessFragment result = (PaySuccessFragment) open(next(from, "pay-success"));
		ListView rows = result.listView.getRefreshableView();
		// More than four laid-out children is required because the touch below needs the card
		// row's view, not just the loaded data.
		await(() -> result.order != null && rows.getChildCount() > 4); // loaded and laid out
		// Resetting to -1 before the scan lets a second call report that no card is offered; if
		// several rows matched, the last one would win.
		card[0] = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItemAtPosition(i) instanceof GuaGuaKaEntity) {
				card[0] = i;
			}
		}
		return rows;
	}

	@Test
	public void scratchingTheCardGivesACardOnce() throws Exception {
		ShopServer server = ShopServer.shared();
		long bob = logIn("13800000002", "secret-2");
		int[] at = new int[1];
		ListView rows = payResult(at);
		assertTrue("no scratch card", at[0] >= 0);
		GuaGuaKaEntity card = (GuaGuaKaEntity) rows.getItemAtPosition(at[0]);

		// a finger put down and moved across the cover draws the promotion's card, shown under it
		View item = rows.getChildAt(at[0] - rows.getFirstVisiblePosition());
		View cover = item.findViewById(R.id.gua_gua_ka_view);
		// The down at (10, 10) is followed 10 ms later by a move to (60, 20), so the finger
		// crosses the cover.
		cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 20, 0));
		await(() -> card.cardInfo != null);
		// Received cards are kept per user id under "list"; the first entry is taken as the one
		// just drawn.
		JSONObject held = server.state.data.getJSONObject("_received").getJSONObject(String.valueOf(bob)).getJSONArray("list").getJSONObject(0);
		assertEquals(card.cardInfo.code, held.getString("code"));
		assertEquals(held.getString("title"), ((TextView) item.findViewById(R.id.title_tv)).getText().toString());

		// the card was received: a later pay result offers none
		payResult(at);
		assertEquals(-1, at[0]);
	}
}
