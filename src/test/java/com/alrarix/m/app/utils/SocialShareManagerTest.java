package com.alrarix.m.app.utils;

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
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.biz.WXSDKProxy;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.stub.ShopServer;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing through the share manager and the WeChat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareManagerTest {

	@After
	public void reset() {
		WXAPIFactory.answer = null;
	}

	@Test
	public void aWechatShareEndsWithTheShareSuccessEvent() throws Exception {
		// One event bus, share manager and WeChat proxy per application: this test's are new.
		for (Field instance : new Field[] { EventBus.class.getDeclaredField("_instance"),
				SocialShareManager.class.getDeclaredField("instance"), WXSDKProxy.class.getDeclaredField("instance") }) {
			instance.setAccessible(true);
			instance.set(null, null);
		}
		ShopServer server = ShopServer.shared();
		// A guest's share: no reward is asked for.
		UserSession.getInstance().logout();
		final List<Intent> done = new ArrayList<Intent>();
		EventBus.getInstance().register(this, "socialShareSuccessResult", new ActionReceiver<Object>() {
			@Override
			public void onReceive(Object owner, Context context, Intent intent) {
				done.add(intent);
			}
		});
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.sent.clear();
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

		ShareInfo info = new ShareInfo();
		info.channelType = 0;
		info.shareTitle = "A good buy";
		info.shareContent = "Have a look";
		info.shareImage = "http://m.shop.example/detail/1.html";
		info.shareUrl = "http://127.0.0.1:" + server.port() + "/img/thumb.png";
		SocialShareManager.getInstance().shareToPlatform(screen, info);

		// WeChat gets the page with its thumbnail, then answers through the app's entry screen.
		Application app = RuntimeEnvironment.getApplication();
		Intent answer = null;
		long end = System.currentTimeMillis() + 10000;
		while ((answer = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNotNull("nothing sent to WeChat", answer);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertNotNull(req.message.thumbData);
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(1, done.size());
		assertEquals(0, done.get(0).getIntExtra("socialsharetype", -1));
	}
}
