/*
 * Sends a WeChat share through a WXSDKProxy.proxy bound to a plain activity and records EventBus
 * intents for the "socialShareResult" and "NotificationWXSendFail" actions. WXAPIFactory.answer
 * sets the code that WeChat replies with. In the first test the reply arrives as a started intent,
 * which is built into WXEntryActivity while the sharing screen is paused; in the second the screen
 * only pauses and resumes, with no reply. Either way exactly one event must arrive, and the
 * proxy's count goes from one back to zero.
 */
package com.alrarix.m.app.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat requests sent through WXSDKProxy and WeChat's answers (the WeChat stand-in). */
@RunWith(RobolectricTestRunner.class)
public class WXSDKProxyTest {
	/**
	 * Every intent the receiver got, in arrival order.
	 */
	private final List<Intent> events = new ArrayList<Intent>();

	@Before
	public void freshProxy() throws Exception {
		// One proxy and one event bus per application: each test has a new application.
		for (Field instance : new Field[] { WXSDKProxy.class.getDeclaredField("instance"), EventBus.class.getDeclaredField("_instance") }) {
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@After
	public void reset() {
		// answer is static, so it would otherwise leak into later tests.
		WXAPIFactory.answer = null;
	}

	/**
	 * One receiver, with this test as owner, is registered for each action and appends every
	 * intent it gets to events.
	 */
	private void listen(String... actions) {
		ActionReceiver<Object> receiver = new ActionReceiver<Object>() {
			@Override
			public void onReceive(Object owner, Context context, Intent intent) {
				events.add(intent);
			}
		};
		for (String action : actions) {
			EventBus.getInstance().register(this, action, receiver);
		}
	}

	private void shareFrom(ActivityController<Activity> screen) {
		// The proxy is bound to the sharing screen's activity.
		WXSDKProxy.proxy api = new WXSDKProxy.proxy(screen.get());
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "text1";
		api.sendReq(req);
	}

	@Test
	public void wechatsAnswerToAShareComesBackAsTheShareResult() {
		listen("socialShareResult", "NotificationWXSendFail");
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		shareFrom(screen);
		// Sending raises count to 1 until an answer or the return check arrives.
		assertEquals(1, WXSDKProxy.getInstance().count);

		// WeChat opens the app's entry screen with its answer, then the sharing screen is back.
		screen.pause();
		Intent answer = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(answer);
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		screen.resume();
		// Advances looper time by two seconds, enough to run any work delayed after resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(1, events.size());
		assertEquals("socialShareResult", events.get(0).getAction());
		// Both the count and pendingCheck must be cleared once the answer is handled.
		assertEquals(0, WXSDKProxy.getInstance().count);
		assertEquals(null, WXSDKProxy.getInstance().pendingCheck);
	}

	@Test
	public void comingBackFromWechatWithoutAnAnswerCountsAsCancelled() {
		listen("socialShareResult", "NotificationWXSendFail");
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		shareFrom(screen);

		// The user leaves WeChat with the back key: no entry screen, the app is simply back.
		screen.pause().resume();
		// No WXEntryActivity is built, so the ERR_OK answer is never delivered and only the work
		// after resume reports the outcome.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(1, events.size());
		assertEquals("NotificationWXSendFail", events.get(0).getAction());
		// errorId -2 is the value expected for a share left without an answer; a missing extra
		// would give the default 0.
		assertEquals(-2, events.get(0).getIntExtra("errorId", 0));
		assertEquals(0, WXSDKProxy.getInstance().count);
	}
}
