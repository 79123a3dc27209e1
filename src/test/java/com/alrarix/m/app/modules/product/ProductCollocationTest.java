/*
 * Drives the bundle flow end to end. It opens item 1001's detail page, follows its bundle view
 * into the collocation screen, adds the whole set to the cart, then buys it at once. Each step
 * builds the next activity from the intent the previous screen started. Results are checked in the
 * server's recorded cart and on the order screen's text.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail page's bundle (MIX_DISCOUNT) opens route collocation: a chosen partner goes into the cart with the item, and on to the order page. */
@RunWith(RobolectricTestRunner.class)
public class ProductCollocationTest {
	/**
	 * Shares the one login of the product tests, so cart() below reads that user's cart.
	 */
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void bundleGoesIntoTheCartAndToTheOrder() throws Exception {
		ProductDetailFragment detail = detail("1001");
		// The bundle view is checked only after the detail data has loaded, so the click waits
		// until it is visible.
		await(() -> detail.collocationView.getVisibility() == View.VISIBLE);
		click(detail.collocationView);
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(detail.getActivity()).getNextStartedActivity()).setup().get();
		ProductCollocationFragment bundle = (ProductCollocationFragment) activity.getCurrentFragment();
		assertEquals(2, bundle.products.size());
		// every item of the set comes ticked: both go into the cart
		int master = cart().optInt("1001"), partner = cart().optInt("1004");
		// The baselines read just above let the checks hold whatever earlier tests left in the
		// shared cart. optInt gives 0 for an item that is not yet there.
		click(activity.findViewById(R.id.add_cart_btn));
		// Waiting on the partner's count and then asserting the main item's count assumes both are
		// recorded by the time the first one shows.
		await(() -> cart().optInt("1004") == partner + 1);
		assertEquals(master + 1, cart().optInt("1001"));

		// buying the set at once orders both, the partner at the bundle price
		click(activity.findViewById(R.id.buy_at_once_btn));
		// The order screen is built from the intent that buy-at-once started on the bundle screen.
		// The test then waits for the set's total to be rendered somewhere in its view tree.
		NativeActivity order = Robolectric.buildActivity(NativeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		await(() -> withText(order.getWindow().getDecorView(), "¥207.00") != null); // 129 + 88 - 10, free postage
	}
}
