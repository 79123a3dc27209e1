/*
 * Robolectric tests that call the page's plugins through WebRouteTest. exec returns the answer at
 * once. send returns a handle, which page.answer later turns into the answer once the app
 * responds. The assertions compare answer prefixes: S for success, F for failure. S11 marks
 * answers that the same handle receives again and again. Before each test, three singletons are
 * cleared, the user is logged out and the route is opened. One ShopServer serves every test.
 * Static answer fields on PayTask, WXAPIFactory and LocationManagerProxy are set inside try and
 * reset in finally, so a failing test cannot leave its answer for the next one.
 */
package com.alrarix.app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.alrarix.app.R;
import com.alrarix.m.app.base.WebRouteTest;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.biz.WXSDKProxy;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.SocialShareManager;
import com.alrarix.m.stub.ShopServer;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.frame.EventBus;
import com.prirero.PullToRefreshWebView;
import com.prirero.RefreshMode;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The plugin actions an H5 page calls (cordova.exec through WebRouteTest's bridge) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PluginActionsTest {
	/**
	 * Created once for the class in startServer. Tests read its port and seed or read its state
	 * directly.
	 */
	static ShopServer server;
	WebRouteTest page = new WebRouteTest();

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/**
	 * The reset runs before openRoute, so every test opens its page logged out and after the three
	 * static fields have been cleared.
	 */
	@Before
	public void openPage() throws Exception {
		// one event bus, share manager and WeChat proxy per application: this test's are new
		for (Field instance : new Field[] { EventBus.class.getDeclaredField("_instance"),
				SocialShareManager.class.getDeclaredField("instance"), WXSDKProxy.class.getDeclaredField("instance") }) {
			// getDeclaredField also returns non-public fields, so access must be granted first.
			// With a static field, set ignores its first argument and writes null into the
			// class-wide slot.
			instance.setAccessible(true);
			instance.set(null, null);
		}
		UserSession.getInstance().logout();
		page.openRoute();
	}

	/**
	 * Polls for up to 20 seconds. Each round idles the main looper so posted callbacks run, then
	 * sleeps 20 ms so background work can finish. A condition that is already true returns at
	 * once. If the deadline passes, the test fails with "timed out".
	 */
	static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Bad credentials fail only through await's 20-second timeout, not with an immediate error.
	 */
	static void logIn(String mobile, String password) throws InterruptedException {
		AccountBiz.dispatch(new SimpleCallback(), mobile, password);
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void paymentPaysAnOrderOnlyOnAPaidAnswer() throws Exception {
		logIn("13800000001", "secret-1");
		// nanoTime makes the order id unique, since the server and its state outlive each test.
		String orderId = "PAY" + System.nanoTime();
		// Orders are keyed by the user id, so logIn must come first. The seeded order is still
		// awaiting payment, at price 1990.
		server.state.data.put("_orders", new JSONObject().put(String.valueOf(UserSession.getInstance().getUserId()), new JSONObject()
				.put("list", new org.json.JSONArray().put(new JSONObject().put("orderId", orderId).put("orderStatus", "SUBMITED")
						.put("paymentStatus", "WAITPAY").put("actualPrice", 1990)))));
		String args = "[\"" + orderId + "\",1]";
		// the Alipay stand-in answers cancelled
		String cancelled = page.exec("SFPayment", "requestPay", args);
		// With its default answer, PayTask reports a cancel. The page gets a failure carrying code
		// 6001.
		assertTrue(cancelled, cancelled.startsWith("F09 {\"code\":6001"));
		// A resultStatus of 9000 counts as paid, so the answer echoes the order id.
		PayTask.answer = "resultStatus={9000};memo={};result={}";
		try {
			assertTrue(page.exec("SFPayment", "requestPay", args).startsWith("S01 s" + orderId));
		} finally {
			PayTask.answer = PayTask.CANCELLED;
		}
	}

	@Test
	public void signOpensTheLoginScreenAndAnswersThePageWhenBack() throws Exception {
		String auth = page.send("SFSign", "auth", "[]");
		// Idling lets the posted start of LoginActivity be recorded before the next started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
		logIn("13800000001", "secret-1");
		// back from the login screen
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(page.activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(page.activity);
		String answer = page.answer(auth);
		assertTrue(answer, answer.startsWith("S01 {\"user\":{") && answer.contains("Alice") && answer.contains("\"isLogin\":true"));
		// Once logged in, auth answers at once instead of opening the login screen.
		assertTrue(page.exec("SFSign", "auth", "[]").startsWith("S01 n1"));
		assertTrue(page.exec("SFSign", "getUserInfo", "[]").contains("Alice"));
	}

	@Test
	public void socialSharingSharesToWechatAndAnswersThePage() throws Exception {
		// The image URL points at the local server's port, so the thumbnail request reaches
		// ShopServer.
		String share = "{\"description\":\"A good buy\",\"subject\":\"Have a look\",\"url\":\"http://m.shop.example/detail/1.html\","
				+ "\"imageUrl\":\"http://127.0.0.1:" + server.port() + "/img/thumb.png\"}";
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		try {
			String sent = page.send("SFSocialSharing", "shareViaWechat", "[" + share + ",1]");
			Intent[] wechat = new Intent[1];
			// A one-element array is used because the lambda can only capture effectively final
			// locals. The loop waits until the app has started an activity.
			await(() -> (wechat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
			// Building WXEntryActivity from that intent delivers the share result back to the
			// waiting handle.
			Robolectric.buildActivity(WXEntryActivity.class, wechat[0]).setup();
			String answer = page.answer(sent);
			assertTrue(answer, answer.startsWith("S01 {\"type\":1,"));
		} finally {
			WXAPIFactory.answer = null;
		}
		// WeChat is not installed: the page is told so
		String wechat = page.exec("SFSocialSharing", "canShareViaWechat", "[" + share + "]");
		assertTrue(wechat, wechat.startsWith("S01 f"));
		// The plain share has no target and answers with a dialog, so the main looper is idled
		// before the check.
		page.send("SFSocialSharing", "share", "[" + share + "]");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pushSwitchesAndHandsPushesToThePage() throws Exception {
		// Push starts switched on. Unregistering turns it off, and registering answers the
		// registration id.
		assertTrue(page.exec("SFPush", "isOpened", "[]").startsWith("S01 strue"));
		page.exec("SFPush", "unregisterDevice", "[]");
		assertTrue(page.exec("SFPush", "isOpened", "[]").startsWith("S01 sfalse"));
		assertTrue(page.exec("SFPush", "registerDevice", "[]").startsWith("S01 s" + JPushInterface.registrationId));
		// This handle is answered once for each delivered notification.
		String pushes = page.send("SFPush", "setReceivedNotificationCallback", "[]");
		Bundle push = new Bundle();
		push.putString(JPushInterface.EXTRA_ALERT, "New coupons");
		push.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":1}");
		JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, push);
		String answer = page.answer(pushes);
		assertTrue(answer, answer.startsWith("S11 s") && answer.contains("New coupons"));
		// a push of a text alone reaches the page too
		Bundle text = new Bundle();
		text.putString(JPushInterface.EXTRA_ALERT, "Sale tonight");
		JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, text);
		answer = page.answer(pushes);
		assertTrue(answer, answer.startsWith("S11 s") && answer.contains("Sale tonight"));
	}

	@Test
	public void locationAnswersTheFix() throws Exception {
		Location at = new Location("lbs");
		at.setLatitude(22.54);
		at.setLongitude(113.95);
		// The fix is set before start, so the first answer carries it. Both coordinates come back
		// as strings, longitude first.
		LocationManagerProxy.fix = new AMapLocation(at);
		try {
			String started = page.send("SFLocation", "start", "[]");
			String fix = page.answer(started);
			assertTrue(fix, fix.startsWith("S11 {\"longitude\":\"113.95\",\"latitude\":\"22.54\""));
			// a later fix reaches the page too, until it stops the updates
			at.setLatitude(22.55);
			// The same Location is reused with a new latitude. The update arrives on the handle
			// returned by start.
			LocationManagerProxy.deliver(new AMapLocation(at));
			fix = page.answer(started);
			assertTrue(fix, fix.startsWith("S11 {\"longitude\":\"113.95\",\"latitude\":\"22.55\""));
			assertTrue(page.exec("SFLocation", "stop", "[]").startsWith("S01"));
		} finally {
			LocationManagerProxy.fix = null;
		}
	}

	@Test
	public void notificationCenterPassesPostsFromPagesAndAppLinksToListeners() throws Exception {
		// The listener answers once (S01). startsWith checks only the prefix, so the answer may
		// contain more than count.
		String listening = page.send("SFNotificationCenter", "add", "[\"cartChanged\"]");
		page.send("SFNotificationCenter", "post", "[\"cartChanged\",{\"count\":2,\"open\":true}]");
		assertTrue(page.answer(listening).startsWith("S01 {\"count\":2}"));
		// an app link (sfht://service/pluginHelper) runs the plugin of the page on top
		listening = page.send("SFNotificationCenter", "add", "[\"cartChanged\"]");
		// The app link names the plugin, the method and the URI-encoded params, and runs them
		// against the page on top. open returns true when it handles the link.
		assertTrue(Navigator.getInstance().open(page.activity, "sfht://service/pluginHelper?plugin=SFNotificationCenter&method=post&params="
				+ Uri.encode("[\"cartChanged\",{\"count\":3}]")));
		assertTrue(page.answer(listening).startsWith("S01 {\"count\":3}"));
	}

	@Test
	public void userApiResetsAForgottenPasswordAndEditsTheUser() throws Exception {
		assertTrue(page.exec("SFUserAPI", "existUser", "[{\"account\":\"13800000002\"}]").startsWith("S01 {\"success\":true}"));
		// An unregistered number answers success false, not a failure.
		assertTrue(page.exec("SFUserAPI", "existUser", "[{\"account\":\"13900000009\"}]").startsWith("S01 {\"success\":false}"));
		String mobile = "{\"mobile\":\"13800000002\",\"askFor\":\"RESETPSWD\"";
		assertTrue(page.exec("SFUserAPI", "requestSMSCode", "[" + mobile + "}]").startsWith("S01 {\"success\":true}"));
		// The SMS code is read straight from the server state, keyed by mobile and purpose joined
		// with "|".
		String code = server.state.smsCodes.get("13800000002|RESETPSWD");
		// mobile is left without its closing brace, so smsCode and password can be appended before
		// "}]".
		assertTrue(page.exec("SFUserAPI", "checkSMSCode", "[" + mobile + ",\"smsCode\":\"" + code + "\"}]").startsWith("S01 {\"success\":true}"));
		assertTrue(page.exec("SFUserAPI", "forgetPassword", "[" + mobile + ",\"smsCode\":\"" + code + "\",\"password\":\"fresh-2\"}]")
				.startsWith("S01 {\"success\":true}"));
		assertTrue(page.exec("SFUserAPI", "login", "[{\"account\":\"13800000002\",\"password\":\"fresh-2\"}]").contains("Bob"));
		// an empty field is answered with the app's error
		String empty = page.exec("SFUserAPI", "login", "[{\"account\":\"\",\"password\":\"fresh-2\"}]");
		assertTrue(empty, empty.startsWith("F09 {\"code\""));

		assertTrue(page.exec("SFUserAPI", "modifyNickname", "[{\"nickname\":\"Bobby\"}]").startsWith("S01 {\"success\":true}"));
		assertTrue(page.exec("SFUserAPI", "modifyAvatar", "[{\"avatar\":\"http://m.shop.example/a.png\"}]").startsWith("S01 {\"success\":true}"));
		String user = page.exec("SFUserAPI", "getUserInfo", "[]");
		// The answer's JSON escapes "/" as "\/", so the avatar URL is matched in that form.
		assertTrue(user, user.contains("\"nick\":\"Bobby\"") && user.contains("http:\\/\\/m.shop.example\\/a.png"));
		assertTrue(page.exec("SFUserAPI", "resetPassword", "[{\"oldPassword\":\"fresh-2\",\"newPassword\":\"secret-2\"}]")
				.startsWith("S01 {\"success\":true}"));
		assertTrue(page.exec("SFUserAPI", "logout", "[]").startsWith("S01 {\"success\":true}"));
		assertTrue(page.exec("SFUserAPI", "isLogin", "[]").startsWith("S01 n0"));
		// This login only succeeds if resetPassword changed the password. Otherwise await times
		// out.
		logIn("13800000002", "secret-2"); // the changed password holds
	}

	@Test
	public void apiRunsSeveralCallsInOne() throws Exception {
		// Arguments come in threes: an API name, a number and params. Two triples give an array of
		// two results. Each carries its own systime, so its first and last positions differ.
		String both = page.exec("SFAPI", "excuteAPIs", "[\"categoryPage.findCategoryPages\",1,{\"pId\":0},\"search.hotKeywords\",1,{\"size\":2}]");
		assertTrue(both, both.startsWith("S01 [{") && both.contains("Mother and baby") && both.indexOf("systime") != both.lastIndexOf("systime"));
		// A triple without its params object gives a failure answer.
		String partial = page.exec("SFAPI", "excuteAPIs", "[\"search.hotKeywords\",1]");
		assertTrue(partial, partial.startsWith("F09 {\"code\""));
	}

	@Test
	public void navigationSetsARightButtonThatAnswersTapsAndTurnsOffPullRefresh() throws Exception {
		String button = page.send("SFNavigation", "setRightButton", "[\"Share\"]");
		// Idling applies the posted change to the button text before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Share", ((TextView) page.activity.findViewById(R.id.top_menu_right_btn)).getText().toString());
		// Both taps answer the same handle. Each tap waits 600 ms first, spacing the clicks apart.
		for (int tap = 0; tap < 2; tap++) {
			Thread.sleep(600);
			page.activity.findViewById(R.id.right_btn_layout).performClick();
			assertTrue(page.answer(button).startsWith("S11 s" + button));
		}
		page.send("SFNavigation", "disablePullRefresh", "[]");
		// The refresh mode is changed through the main looper, so it is idled before getMode.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RefreshMode.DISABLED, ((PullToRefreshWebView) page.activity.findViewById(R.id.refresh_webview)).getMode());
	}

	@Test
	public void errorPageReloads() throws Exception {
		// A direct call reloads the web view once. The app link for the same plugin runs after an
		// idle and brings the count to 2.
		assertTrue(page.exec("SFCError", "reloadURL", "[]").startsWith("S01 s1"));
		assertEquals(1, page.web.getReloadInvocations());
		// and so does the app link that runs the plugin
		assertTrue(Navigator.getInstance().open(page.activity, "sfht://service/pluginHelper?plugin=SFCError&method=reloadURL&params=" + Uri.encode("[]")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, page.web.getReloadInvocations());
	}
}
