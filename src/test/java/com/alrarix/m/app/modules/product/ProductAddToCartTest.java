/*
 * Reads the current quantity of goods 1001 in the user's server cart, adds it from the detail page
 * through the spec popup, and waits for the quantity to rise by exactly one. The page must start
 * no other activity.
 */
package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding to the cart from the detail page puts the item in the server's cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductAddToCartTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void addToCartConfirmsTheSkuIntoTheCart() throws Exception {
		// optInt gives 0 when the goods is absent; a baseline is used because the shared server
		// keeps earlier tests' carts.
		int before = cart().optInt("1001");
		ProductDetailFragment detail = detail("1001");
		click(detail.getActivity().findViewById(R.id.add_cart_btn));
		Dialog pop = ShadowDialog.getLatestDialog();
		// The popup's buy button confirms the chosen spec; the add-to-cart button alone only opens
		// it.
		click(pop.findViewById(R.id.buy_btn));
		// Expecting exactly before + 1 would catch a double add.
		await(() -> cart().optInt("1001") == before + 1);
		// A null next started activity shows that adding to the cart keeps the user on the detail
		// page.
		assertEquals(null, shadowOf(detail.getActivity()).getNextStartedActivity());
	}
}
