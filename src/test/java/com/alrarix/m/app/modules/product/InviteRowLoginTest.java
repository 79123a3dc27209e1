/*
 * Opens a guest detail page, taps the share button and checks the guest text of the invitation
 * row. Tapping the row closes the popup and starts login; after login, a new popup must appear
 * with the signed-in text. The test then taps its WeChat row and checks the message sent: a
 * webpage link to the product's detail page with a thumbnail.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.stub.ShopServer;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guest's share popup offers the invitation row; tapping it logs in and brings the popup back,
 * whose WeChat row sends the product's detail link with its picture as the thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteRowLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void theInviteRowLogsInAndSharesAgain() throws Exception {
		ActivityController<NativeActivity> origin = ProductDetailTest.guestDetail();

		click(origin.get().findViewById(R.id.right_btn_layout));
		Dialog popup = ShadowDialog.getLatestDialog();
		TextView row = (TextView) popup.findViewById(R.id.tv_recommend);
		assertEquals("Login to invite friends: you both get a coupon", row.getText().toString());
		click(row);
		// Tapping the row must close the popup before login starts.
		assertFalse(popup.isShowing());
		Intent loginIntent = shadowOf(origin.get()).getNextStartedActivity();
		ProductDetailTest.logInFrom(origin, loginIntent, "13800000001", "secret-1");

		// Back on the product, the popup opens again, now with the signed-in text.
		Dialog again = ShadowDialog.getLatestDialog();
		// Comparing the two references shows the popup was built again, not merely shown once
		// more.
		assertTrue(again != popup && again.isShowing());
		assertEquals("Invite friends and both get a coupon",
				((TextView) again.findViewById(R.id.tv_recommend)).getText().toString());

		// The answer is set to OK and the sent list cleared, so entry 0 below is this share
		// request.
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.sent.clear();
		View wechat = again.findViewById(R.id.wechat_msg);
		click(StartTest.onScreen(wechat));
		// Waits for the share to reach the WeChat API before reading it.
		ProductDetailTest.await(() -> !WXAPIFactory.sent.isEmpty());
		WXMediaMessage sent = ((SendMessageToWX.Req) WXAPIFactory.sent.get(0)).message;
		String link = ((WXWebpageObject) sent.mediaObject).webpageUrl;
		// A prefix match allows anything the app appends after the detail page address.
		assertTrue(link, link.startsWith("http://m.shop.example/detail/1001.html"));
		assertNotNull(sent.thumbData);
	}
}
