/*
 * Covers partner login through WeChat and Alipay. Static answer fields on WXAPIFactory and
 * AuthTask choose what each partner SDK replies. WeChat login of an account that already has a
 * mobile finishes the login screen at once. Alipay login of an account without one first opens the
 * bind-mobile screen. There, captcha and SMS codes are read from server state, and the bind
 * screen's result is handed back to the login screen. The @After method puts the answers back to
 * none or cancelled so no test inherits a success.
 */
package com.alrarix.m.app.modules.loginreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.biz.WXSDKProxy;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Login by WeChat and Alipay (their stand-ins set to answer success): a bound account logs in, one without a mobile binds one. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLoginTest {
	/**
	 * Kept so tests can read captchas, SMS codes and users from server state.
	 */
	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	@After
	public void cancelledAgain() {
		// Resetting after every test keeps a success answer from carrying into later tests.
		WXAPIFactory.answer = null;
		WXAPIFactory.authCode = null;
		AuthTask.answer = PayTask.CANCELLED;
	}

	/**
	 * This polls like the other login tests: a 20-second wall-clock deadline, main-looper idles,
	 * and 20 ms sleeps.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Opens the login screen and taps one of its partner buttons (after the 500 ms tap throttle). */
	private static ActivityController<LoginActivity> tapOnLogin(int button) throws InterruptedException {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
		// Idling one second after setup lets the tap through the app's tap throttle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StartTest.tap(login.get().findViewById(button));
		return login;
	}

	private static void assertLoggedInAs(Activity login, String mobile) throws InterruptedException {
		await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(UserSession.getInstance().isLoggedIn());
		// The session's user must be the server user with that mobile, not just any logged-in
		// user.
		assertEquals(server.state.userByMobile(mobile).id, UserSession.getInstance().getUserId());
	}

	@Test
	public void wechatLoginOfAnAccountWithAMobileLogsIn() throws Exception {
		// One event bus and WeChat proxy per application: this test's are new.
		for (Field instance : new Field[] { EventBus.class.getDeclaredField("_instance"), WXSDKProxy.class.getDeclaredField("instance") }) {
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The WeChat factory answers success with this auth code, which the server links to an
		// account that has a mobile.
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.authCode = "wx-bob";
		ActivityController<LoginActivity> login = tapOnLogin(R.id.wechat_oauth_btn);

		// WeChat answers by starting the app's entry screen, then the login screen is back.
		login.pause();
		Intent answer = shadowOf(login.get()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Building the entry activity from the answer intent is how the reply reaches the app.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		login.resume();
		// The login must resolve to the account already bound to this mobile.
		assertLoggedInAs(login.get(), "13800000002");
	}

	@Test
	public void alipayLoginWithoutAMobileBindsOneAndLogsIn() throws Exception {
		// The answer reports success and carries an auth code for an account that has no mobile
		// yet.
		AuthTask.answer = "resultStatus={9000};memo={};result={success=\"true\"&auth_code=\"ali-7\"&result_code=\"200\"}";
		ActivityController<LoginActivity> login = tapOnLogin(R.id.alipay_oauth_btn);
		// The bind screen is started for a result, so the wait peeks that queue and leaves the
		// intent for the next read.
		await(() -> shadowOf(login.get()).peekNextStartedActivityForResult() != null);
		Intent bindIntent = shadowOf(login.get()).getNextStartedActivityForResult().intent;
		// The partner extra names Alipay, using the app's own string resource.
		assertEquals(ResourceUtil.getString(R.string.alipay), bindIntent.getStringExtra("partner"));

		Activity bindHost = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
		BindMobileFragment bind = (BindMobileFragment) ((BindMobileActivity) bindHost).getCurrentFragment();
		// A fresh 137 mobile built from the last eight digits of nanoTime, so the bind does not
		// meet a registered number.
		String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		bind.mobileEdit.setText(mobile);
		// The bind screen's captcha is stored under its requestId once the screen has asked for
		// the image.
		await(() -> server.state.captchas.containsKey(bind.requestId));
		bind.imgCodeEdit.setText(server.state.captchas.get(bind.requestId));
		StartTest.tap(bind.sendSmsButton);
		// SMS codes for binding are stored under the mobile plus BINDING.
		await(() -> server.state.smsCodes.containsKey(mobile + "|BINDING"));
		bind.smsCodeEdit.setText(server.state.smsCodes.get(mobile + "|BINDING"));
		StartTest.tapText(bindHost.getWindow().getDecorView(), ResourceUtil.getString(R.string.complete));
		await(bindHost::isFinishing);

		// Robolectric does not pass a finished activity's result back on its own, so receiveResult
		// hands the bind screen's code and data to the login screen.
		shadowOf(login.get()).receiveResult(bindIntent, shadowOf(bindHost).getResultCode(), shadowOf(bindHost).getResultIntent());
		assertLoggedInAs(login.get(), mobile);
	}
}
