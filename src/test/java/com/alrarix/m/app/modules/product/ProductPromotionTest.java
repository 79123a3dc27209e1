/*
 * Checks what item 1003's detail page shows for its promotions: the flash-sale countdown, copying
 * the name, the discount row and the recommended goods. Each test opens the page through the
 * shared detail helper and reads TextViews by id through text(). Links out are checked on the
 * intent the page started, by its identifier and id extras, without building the target screen.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sun screen 1003 is on the home page's flash sale and in the catalog's beauty discount: its detail page shows both. */
@RunWith(RobolectricTestRunner.class)
public class ProductPromotionTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	/**
	 * Casts the view to TextView, so an id that is missing or points at another view type fails
	 * the test.
	 */
	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The flash sale counts down to its end (150 minutes from now); a long press on the name copies it. */
	@Test
	public void flashSaleCountsDownAndTheNameIsCopied() throws Exception {
		Activity page = detail("1003").getActivity();
		// The countdown is filled in after loading, so the test waits for the hour field. 150
		// minutes is 2 h 30 min, which shows 00 days and 02 hours, and minutes of 29 once a moment
		// has passed, matching 2[0-9].
		await(() -> "02".equals(text(page, R.id.time_hour)));
		assertEquals(View.VISIBLE, page.findViewById(R.id.time_count_layout).getVisibility());
		assertEquals("00", text(page, R.id.time_day));
		assertTrue(text(page, R.id.time_min).matches("2[0-9]"));

		// The long press raises a confirm dialog. The copy happens only after Confirm, and a toast
		// reports it.
		page.findViewById(R.id.product_name_tv).performLongClick();
		click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Sun screen SPF50 Flash sale", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Has copy to board", ShadowToast.getTextOfLatestToast());
	}

	/** The discount row opens its promotion page; a "you may also like" goods opens its own detail page. */
	@Test
	public void promotionAndRecommendationOpenTheirPages() throws Exception {
		Activity page = detail("1003").getActivity();
		// The row is the parent of the Discount label. Its promotion_content child holds the rule
		// text.
		View row = (View) withText(page.findViewById(R.id.promotion_view), "Discount").getParent();
		assertEquals("15% off 2 or more", ((TextView) row.findViewById(R.id.promotion_content)).getText().toString());
		click(row);
		Intent promotion = shadowOf(page).getNextStartedActivity();
		assertEquals("activity", promotion.getStringExtra("identifier"));
		// The promotion id arrives as a string extra, not a number.
		assertEquals("13", promotion.getExtras().get("activityId"));

		// goods_list's first child is a group of goods views, and its first child is the first
		// recommended item.
		ViewGroup goods = (ViewGroup) ((ViewGroup) page.findViewById(R.id.goods_list)).getChildAt(0);
		click(goods.getChildAt(0)); // the first of the other goods
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals("detail", detail.getStringExtra("identifier"));
		// The recommended item's detail intent carries its id under itemId.
		assertEquals("1001", detail.getExtras().get("itemId"));
	}
}
