/*
 * Logs in, makes a WeChat share that the SDK answers with success, and feeds that answer into
 * WXEntryActivity, which should lead to the share-reward dialog. Its button must close the dialog
 * and open the coupon route. It reuses SocialShareManagerTest's server start, share and
 * nextStarted helpers, so both classes use the same ShopServer.
 */
package com.alrarix.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
import com.alrarix.m.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user's first share of a link earns the server's share reward, shown in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareRewardTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SocialShareManagerTest.startServer();
	}

	@Test
	public void theRewardDialogsButtonOpensItsLink() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		// The success answer must be set before sharing, so the SDK's reply reports ERR_OK.
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		SocialShareManagerTest.share(0);
		// The first recorded start is WeChat's reply to the app, which WXEntryActivity then
		// handles.
		Robolectric.buildActivity(WXEntryActivity.class, SocialShareManagerTest.nextStarted()).setup();

		// Polls for up to 20 seconds, advancing the main looper's clock 100 ms per round, for the
		// dialog that follows the reward request.
		long end = System.currentTimeMillis() + 20000;
		while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		Dialog reward = ShadowDialog.getLatestDialog();
		assertTrue("no reward dialog", reward != null && reward.isShowing());
		// Waits past the click throttle so the button press is not ignored.
		Thread.sleep(600);
		reward.findViewById(R.id.down_btn).performClick();
		assertFalse(reward.isShowing());
		// catalog.json shareReward.buttonLink
		Intent coupons = SocialShareManagerTest.nextStarted();
		assertEquals(NativeActivity.class.getName(), coupons.getComponent().getClassName());
		assertEquals("coupon", coupons.getStringExtra("identifier"));
	}
}
