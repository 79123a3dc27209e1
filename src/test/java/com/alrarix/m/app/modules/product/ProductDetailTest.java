package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product detail (route detail) and the pages it opens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
	private ShopServer server;

	@Before
	public void start() throws Exception {
		server = ShopServer.shared();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Opens a route the way the app's screens do; the first start of a run also brings up the index page. */
	static NativeActivity open(String id, String key, Object value) {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put(key, value);
		assertTrue(Navigator.getInstance().openWithParams(app, id, params));
		Intent intent = shadowOf(app).getNextStartedActivity();
		shadowOf(app).clearNextStartedActivities();
		return Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
	}

	@Test
	public void detailShowsTheServersItem() throws Exception {
		ProductDetailFragment detail = (ProductDetailFragment) open("detail", "itemid", "1001").getCurrentFragment();
		await(() -> detail.productInfo != null);
		assertEquals(1001, detail.productInfo.getCurrentItemInfo().itemId);
		assertEquals("Hydrating face cream 50 ml", detail.productInfo.getCurrentItemInfo().skuInfo.title);
	}
}
