/*
 * Runs shares on three channels through SocialShareManager. The SDK classes' static fields set the
 * answer they give and record what was sent to them. Before each test the EventBus,
 * SocialShareManager and WXSDKProxy singletons are cleared by reflection, the session is logged
 * out, and the test listens for the share-success event, so done collects event intents in order.
 * After each test the WeChat and Weibo answers are cleared. The channels used are 0 for a WeChat
 * chat, 3 for Weibo and 2 for QQ. share and nextStarted are package-visible for ShareRewardTest,
 * which calls them with a logged-in session.
 */
package com.alrarix.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.biz.WXSDKProxy;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.stub.ShopServer;
import com.alrarix.m.wbapi.WeiBoShareActivity;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Sharing through the share manager and the WeChat, Weibo and QQ stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareManagerTest {

	/**
	 * Shared across tests and classes; share() builds its image URL from this server's port.
	 */
	private static ShopServer server;
	/**
	 * Event intents received by listen(), in delivery order; a fresh list for each test instance.
	 */
	private final List<Intent> done = new ArrayList<Intent>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	@Before
	public void fresh() throws Exception {
		// One event bus, share manager and WeChat proxy per application: this test's are new.
		for (Field instance : new Field[] { EventBus.class.getDeclaredField("_instance"),
				SocialShareManager.class.getDeclaredField("instance"), WXSDKProxy.class.getDeclaredField("instance") }) {
			// The fields are private statics; setting them to null makes the next getInstance
			// create a new instance.
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// A guest's share: no reward is asked for.
		UserSession.getInstance().logout();
		// Registering after the reset puts the receiver on the new bus.
		listen("socialShareSuccessResult");
	}

	@After
	public void reset() {
		WXAPIFactory.answer = null;
		WeiboShareSDK.answer = null;
	}

	private void listen(String event) {
		// The test instance is the owner, so each test's receivers are kept apart.
		EventBus.getInstance().register(this, event, new ActionReceiver<Object>() {
			@Override
			public void onReceive(Object owner, Context context, Intent intent) {
				done.add(intent);
			}
		});
	}

	/** Shares a page with its picture on the given channel from a plain screen (the one in front). */
	static Activity share(int channelType) {
		// A BaseActivity is set up so the share starts from a screen in front.
		Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ShareInfo info = new ShareInfo();
		info.channelType = channelType;
		info.shareTitle = "A good buy";
		info.shareContent = "Have a look";
		info.shareImage = "http://m.shop.example/detail/1.html";
		info.shareUrl = "http://127.0.0.1:" + server.port() + "/img/thumb.png";
		SocialShareManager.getInstance().shareToPlatform(screen, info);
		return screen;
	}

	/** The next screen the app (or a stand-in answering it) starts, once the thumbnail download is done. */
	static Intent nextStarted() throws InterruptedException {
		// Polls for up to 20 seconds, advancing the main looper 100 ms per round and sleeping 20
		// ms so background work such as the thumbnail download can finish. Each call consumes one
		// recorded start.
		Application app = RuntimeEnvironment.getApplication();
		Intent started = null;
		long end = System.currentTimeMillis() + 20000;
		while ((started = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNotNull("no screen started", started);
		return started;
	}

	@Test
	public void aWechatShareEndsWithTheShareSuccessEvent() throws Exception {
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		// sent is static, so it is cleared to make index 0 this test's request.
		WXAPIFactory.sent.clear();
		share(0);

		// WeChat gets the page with its thumbnail, then answers through the app's entry screen.
		Intent answer = nextStarted();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		// Channel 0 goes to a WeChat chat session with thumbnail bytes, which shows the download
		// finished before sending.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertNotNull(req.message.thumbData);
		// Building WXEntryActivity from the captured reply delivers the result; the 2-second idle
		// lets the success event be posted.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(1, done.size());
		// socialsharetype carries the channel number, 0 here.
		assertEquals(0, done.get(0).getIntExtra("socialsharetype", -1));
	}

	@Test
	public void aWeiboShareGoesThroughItsScreenAndEndsWithTheShareSuccessEvent() throws Exception {
		WeiboShareSDK.answer = WBConstants.ErrorCode.ERR_OK;
		WeiboShareSDK.sent.clear();
		share(3);

		// The app's Weibo screen sends the post with its picture; Weibo answers through its new intent.
		ActivityController<WeiBoShareActivity> weibo = Robolectric.buildActivity(WeiBoShareActivity.class, nextStarted()).setup();
		WeiboMultiMessage post = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(0)).multiMessage;
		// The page link is posted with the "#!&" suffix, as in the QQ targetUrl below.
		assertEquals("A good buy http://m.shop.example/detail/1.html#!&", post.textObject.text);
		assertNotNull(post.imageObject.image);
		weibo.newIntent(nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		// Once the reply is handled, the Weibo screen finishes itself.
		assertTrue(weibo.get().isFinishing());
		assertEquals(1, done.size());
		assertEquals(3, done.get(0).getIntExtra("socialsharetype", -1));
	}

	@Test
	public void aQqShareThatQqCancelsPostsTheQqFailEventAndDropsTheShare() throws Exception {
		// The success listener from fresh() is still registered, so a done size of 1 also shows
		// that no success event was posted.
		listen("NotificationQQSendFail");
		share(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals("http://m.shop.example/detail/1.html#!&", Tencent.lastShare.getString("targetUrl"));
		assertEquals(1, done.size());
		assertEquals("NotificationQQSendFail", done.get(0).getAction());
		// The cancelled QQ share reports errorId -2 and leaves no pendingShare.
		assertEquals(-2, done.get(0).getIntExtra("errorId", 0));
		assertNull(SocialShareManager.getInstance().pendingShare);
	}
}
