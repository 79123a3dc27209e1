package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.await;
import static com.alrarix.m.app.modules.product.ProductDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.modules.shoppingcart.ShoppingCartFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put("itemid", "1001");
		Navigator.getInstance().openWithParams(app, "detail", params);
		ActivityController<NativeActivity> origin = Robolectric.buildActivity(NativeActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		ProductDetailFragment detail = (ProductDetailFragment) origin.get().getCurrentFragment();
		await(() -> detail.productInfo != null);

		View cart = origin.get().findViewById(R.id.shop_cart_layout);
		assertEquals(View.VISIBLE, cart.getVisibility());
		click(cart);
		Intent loginIntent = shadowOf(origin.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		origin.pause().stop();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((TextView) login.findViewById(R.id.user_name_edt)).setText("13800000002");
		((TextView) login.findViewById(R.id.psw_edt)).setText("secret-2");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(login.findViewById(R.id.login_btn));
		await(() -> login.isFinishing());
		assertTrue(UserSession.getInstance().isLoggedIn());

		// Back on the product, the pending callback opens the cart.
		origin.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(origin.get()).getNextStartedActivity();
		NativeActivity page = Robolectric.buildActivity(NativeActivity.class, next).setup().get();
		assertTrue(page.getCurrentFragment() instanceof ShoppingCartFragment);
	}
}
