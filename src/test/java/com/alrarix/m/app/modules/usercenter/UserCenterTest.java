package com.alrarix.m.app.modules.usercenter;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre tab (route center) for a logged-in user against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	public static void logIn(String mobile, String password) throws InterruptedException {
		AccountBiz.dispatch(new SimpleCallback(), mobile, password);
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void centreShowsCountsAndChecksInOncePerDay() throws Exception {
		logIn("13800000001", "secret-1");
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "center");
		UserCenterFragment centre = (UserCenterFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get()
				.getCurrentFragment();
		await(() -> centre.userSummary != null);
		assertEquals(120, centre.userSummary.integralCount);
		assertEquals(2, centre.userSummary.couponCount);
		assertEquals(3, centre.userSummary.followCount);
		assertEquals(5, centre.userSummary.checkInIntegral);
		assertEquals("Alice", centre.userHeader.userInfo.nick);

		centre.userHeader.listener.onRefreshClick();
		await(() -> centre.userSummary.integralCount == 125);
		centre.userHeader.listener.onRefreshClick();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(125, centre.userSummary.integralCount);
	}
}
