/*
 * Sets a password for an account that has none through the SMS code flow. partnerSignIn builds
 * such an account by a partner sign-in bound to a mobile, reading each captcha and SMS code from
 * the server's state instead of a phone. The test then taps the set-password row of security and
 * follows the smscode and setpswd screens, using started to take each screen's intent once it
 * appears. It proves the password works by logging out and in again with it.
 */
package com.alrarix.m.app.modules.setting;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.modules.usercenter.EditNickTest;
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Security (route security) of an account without a password: smscode checks the SMS code, setpswd sets the password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordBySmsTest {

	/**
	 * Read for the captchas and SMS codes the server issues, keyed by captcha key and by mobile
	 * plus purpose.
	 */
	static ShopServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ShopServer.shared();
	}

	/** A partner (WeChat) sign-in bound to the mobile by an SMS code: an account without a password. */
	private static void partnerSignIn(String mobile) throws InterruptedException {
		// A one-slot array so the anonymous callback can hand its result out to the waiting code.
		Object[] loginResult = {null};
		// Starts the partner sign-in; its LoginResult carries the tempToken used at the binding
		// step.
		AccountBiz.dispatch("wechat", "code-" + mobile, 0, new SimpleCallback() {
			@Override
			public void onResult(Object result) {
				loginResult[0] = result;
			}
		});
		await(() -> loginResult[0] != null);
		// Asks for an image captcha under the key "s" plus the mobile; the server records its
		// answer in captchas under that key.
		AccountBiz.dispatch("s" + mobile, new SimpleCallback());
		await(() -> server.state.captchas.containsKey("s" + mobile));
		// Sends the mobile with the captcha answer and its key, which makes the server issue a
		// code stored under "mobile|BINDING".
		AccountBiz.dispatch4(new SimpleCallback(), mobile, server.state.captchas.get("s" + mobile), "s" + mobile);
		await(() -> server.state.smsCodes.containsKey(mobile + "|BINDING"));
		// Binds the partner login to the mobile with the temp token and SMS code, which completes
		// the login.
		AccountBiz.dispatch(((LoginResult) loginResult[0]).tempToken, mobile, server.state.smsCodes.get(mobile + "|BINDING"), new SimpleCallback());
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	/** The screen the app opened last by its route (it may start the main tabs first). */
	private static Intent started(Activity from, String identifier) throws InterruptedException {
		// peek leaves the intent queued, so the wait only ends when the latest started intent
		// carries the wanted identifier; only then is it taken with getNextStartedActivity.
		await(() -> shadowOf(from).peekNextStartedActivity() != null
				&& identifier.equals(shadowOf(from).peekNextStartedActivity().getStringExtra("identifier")));
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void passwordSetBySmsCodeLogsIn() throws Exception {
		String mobile = "13900000077";
		partnerSignIn(mobile);
		// The bound partner account must have no password, which is why security offers to set
		// one.
		assertFalse(UserSession.getInstance().getUserInfo().hasPswd);
		ActivityController<NativeActivity> securityHost = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "security")).setup();
		BaseListFragment security = (BaseListFragment) securityHost.get().getCurrentFragment();
		ListView rows = security.listView.getRefreshableView();
		// Adapter item 1 is the set-password entry, so it is shown at the second data row.
		assertEquals(ResourceUtil.getString(R.string.setting_set_password), ((IconTitleEntity) security.adapter.getItem(1)).title);
		StartTest.tapRow(rows, rows.getHeaderViewsCount() + 1);

		NativeActivity smsHost = Robolectric.buildActivity(NativeActivity.class, started(securityHost.get(), "smscode")).setup().get();
		SMSCodeFragment sms = (SMSCodeFragment) smsHost.getCurrentFragment();
		// The SMS screen takes the mobile from the session.
		assertEquals(mobile, sms.mobileInput.getText().toString());
		// imgCodeKey is the key the screen loaded its captcha under; the answer is read from the
		// server once it is recorded.
		await(() -> server.state.captchas.containsKey(sms.imgCodeKey));
		sms.imgCodeInput.setText(server.state.captchas.get(sms.imgCodeKey));
		// Real sleep so the send button clears the app's click throttle.
		Thread.sleep(600);
		sms.sendSmsButton.performClick();
		// This flow asks for a code with the RESETPSWD purpose, not BINDING.
		await(() -> server.state.smsCodes.containsKey(mobile + "|RESETPSWD"));
		sms.smsCodeInput.setText(server.state.smsCodes.get(mobile + "|RESETPSWD"));
		EditNickTest.complete(smsHost);

		NativeActivity setHost = Robolectric.buildActivity(NativeActivity.class, started(smsHost, "setpswd")).setup().get();
		SetPSWDFragment set = (SetPSWDFragment) setHost.getCurrentFragment();
		set.pswdInput.setText("fresh-pass-7");
		set.confirmInput.setText("fresh-pass-7");
		EditNickTest.complete(setHost);
		// The set-password screen finishes itself once the server accepts the password.
		await(setHost::isFinishing);
		assertEquals(ResourceUtil.getString(R.string.set_suc), ShadowToast.getTextOfLatestToast());

		// A fresh login with the new password proves the server stored it.
		UserSession.getInstance().logout();
		UserCenterTest.logIn(mobile, "fresh-pass-7");
		assertEquals(mobile, UserSession.getInstance().getUserInfo().mobile);
	}
}
