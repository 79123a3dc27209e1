package com.alrarix.m.app.modules.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart tab (route shoppingcart) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	private ShopServer server;

	@Before
	public void logIn() throws Exception {
		server = ShopServer.shared();
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void cartShowsTheServersGoodsAndTotal() throws Exception {
		long userId = UserSession.getInstance().getUserId();
		server.state.data.put("_carts", new JSONObject().put(String.valueOf(userId), new JSONObject().put("1001", 2).put("1002", 1)));
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "shoppingcart");
		ShoppingCartFragment cart = (ShoppingCartFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()
				.getCurrentFragment();
		await(() -> cart.cartResult != null);
		assertEquals(3, cart.cartResult.totalNum);
		assertEquals(2 * 12900 + 19800, cart.cartResult.feeItemInfo.actualTotalFee);
	}
}
