/*
 * Presses buy now on goods 1001's detail page, confirms the spec popup with its buy button, and
 * checks the next started intent: its identifier extra must be "order" and its itemid extra must
 * be "1001". Login comes from ProductDetailTest.logInOnce before each test.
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

/** Buy now on the detail page opens the order page for the item. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyNowTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void buyNowOpensTheOrderForTheItem() throws Exception {
		ProductDetailFragment detail = detail("1001");
		click(detail.getActivity().findViewById(R.id.buy_at_once_btn));
		// The popup opened by buy now holds the buy button that confirms the spec.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn));
		// The started intent is only read, not launched, so the test checks the route and item id
		// without opening the order page.
		Intent order = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertEquals("order", order.getStringExtra("identifier"));
		assertEquals("1001", order.getStringExtra("itemid"));
	}
}
