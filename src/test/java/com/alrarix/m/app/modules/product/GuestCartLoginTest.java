package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.modules.shoppingcart.ShoppingCartFragment;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A guest tapping the cart on the detail page logs in first, then the cart opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestCartLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void theCartButtonLogsInThenOpensTheCart() throws Exception {
		ActivityController<NativeActivity> origin = ProductDetailTest.guestDetail();

		View cart = origin.get().findViewById(R.id.shop_cart_layout);
		assertEquals(View.VISIBLE, cart.getVisibility());
		click(cart);
		Intent loginIntent = shadowOf(origin.get()).getNextStartedActivity();
		ProductDetailTest.logInFrom(origin, loginIntent, "13800000002", "secret-2");

		// Back on the product, the pending callback opens the cart.
		Intent next = shadowOf(origin.get()).getNextStartedActivity();
		NativeActivity page = Robolectric.buildActivity(NativeActivity.class, next).setup().get();
		assertTrue(page.getCurrentFragment() instanceof ShoppingCartFragment);
	}
}
