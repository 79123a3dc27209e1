/*
 * Favourites goods 1004 from its detail page, then opens the followed list with from=center and
 * checks that the goods title is shown. A long press on that row and a confirm in the dialog must
 * remove the row and leave the user's collect list on the server empty. Login is shared through
 * ProductDetailTest.logInOnce.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Followed goods (route followlist): a goods favourited on its detail page is listed; a long press cancels it. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void followedGoodsAreListedAndLongPressCancels() throws Exception {
		ProductDetailFragment detail = detail("1004");
		click(detail.getActivity().findViewById(R.id.collection_layout));
		// The collection flag must turn true before opening the list, or the list could load
		// before the favourite is saved.
		await(() -> detail.productInfo.getCurrentItemInfo().isCollected);

		NativeActivity list = open("followlist", "from", "center");
		await(() -> list.findViewById(R.id.goods_title) != null);
		assertEquals("Fish oil capsules", ((TextView) list.findViewById(R.id.goods_title)).getText().toString());

		View row = list.findViewById(R.id.goods_title);
		// Climbs from the title view to the ListView's direct child, which is the row view that
		// takes the long press.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		// performLongClick returns true only when a long-click handler consumed the press.
		assertTrue(row.performLongClick());
		click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
		await(() -> list.findViewById(R.id.goods_title) == null);
		// Collects are kept per user id on the server, so an empty list shows the cancel reached
		// it.
		JSONObject own = server.state.data.getJSONObject("_collects").getJSONObject(String.valueOf(UserSession.getInstance().getUserId()));
		assertEquals(0, own.getJSONArray("list").length());
	}
}
