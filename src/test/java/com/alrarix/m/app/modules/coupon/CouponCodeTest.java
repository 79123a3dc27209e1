/*
 * Logs in the first test account, opens the coupon route, types an exchange code into the input
 * and clicks send. It then expects a toast carrying the server's error text. await polls the main
 * looper every 20 ms for up to 20 s.
 */
package com.alrarix.m.app.modules.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My coupons (route coupon): redeeming an exchange code the server doesn't know. */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeTest {

	/**
	 * The condition is checked before each idle, so a toast already shown ends the wait without
	 * another looper pass.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void unknownExchangeCodeShowsTheServersError() throws Exception {
		// The shared server is obtained inside the test because this class has no @BeforeClass.
		ShopServer.shared();
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "coupon");
		MyCouponFragment coupons = (MyCouponFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()
				.getCurrentFragment();
		// Lets the fragment finish posted setup before its views are used.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) coupons.getActivity().findViewById(R.id.input_edt)).setText("NOPE-123");
		// Clears toasts from earlier work, so the await below can only be met by the toast this
		// click causes.
		ShadowToast.reset();
		// Clicked directly rather than through a spaced tap helper; it is the only click in the
		// test.
		coupons.getActivity().findViewById(R.id.send_btn).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("no such exchange code", ShadowToast.getTextOfLatestToast());
	}
}
