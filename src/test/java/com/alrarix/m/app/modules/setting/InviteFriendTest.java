/*
 * Walks from the about screen to the invite page and through its share and save actions. The test
 * logs in, taps the fourth data row of about, builds the started activity, opens the share popup
 * from the title bar and checks every channel label is laid out and labelled. The WeChat row is
 * tapped with WXAPIFactory primed to answer success, and the recorded request must carry a
 * thumbnail. Saving must write one file to external storage and insert one gallery row under that
 * file's name. GraphicsMode NATIVE makes Robolectric draw with real native graphics, which the
 * screenshot and the saved image rely on.
 */
package com.alrarix.m.app.modules.setting;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * About's "recommend friend" row opens invitefriend: the share popup shows on load, its WeChat row sends
 * the invitation with the app icon fetched from this machine (the IMG_HOST setting) as the thumbnail,
 * and save puts the QR code into the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendTest {

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void invitePageOpensTheSharePopupAndSavesTheQrCode() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		NativeActivity aboutHost = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "aboutapp")).setup().get();
		AboutUsFragment about = (AboutUsFragment) aboutHost.getCurrentFragment();
		ListView rows = about.listView.getRefreshableView();
		// Real sleep so the row tap clears the app's click throttle.
		Thread.sleep(600);
		// The recommend-friend row is the fourth data row, after any headers.
		StartTest.tapRow(rows, rows.getHeaderViewsCount() + 3);
		NativeActivity host = Robolectric.buildActivity(NativeActivity.class, shadowOf(aboutHost).getNextStartedActivity()).setup().get();
		// Runs posted work so the new screen's fragment is in place before its type is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.getCurrentFragment() instanceof RecommendFriendFragment);
		Thread.sleep(600);
		// The title bar's right button opens the share popup as a dialog.
		host.findViewById(R.id.right_btn_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		StartTest.screenshot(pop, "share_popup");
		// Each id must be a TextView that is shown, has a nonzero laid-out size and has text. A
		// missing id or another view type fails the test.
		for (int id : new int[] {R.id.wechat_msg, R.id.wechat_moments, R.id.qq_moments, R.id.weibo_page, R.id.btn_info, R.id.container_layout}) {
			TextView channel = (TextView) pop.findViewById(id);
			assertTrue(channel.isShown() && channel.getWidth() > 0 && channel.getHeight() > 0 && channel.getText().length() > 0);
		}
		// Set before the tap, so the answer the app gets for its send is ERR_OK; WXAPIFactory.sent
		// records each request it sends.
		WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
		StartTest.tap(pop.findViewById(R.id.wechat_msg));
		// Sending is asynchronous because the icon thumbnail is fetched first, so the test waits
		// for a recorded request before reading its thumbData.
		await(() -> !WXAPIFactory.sent.isEmpty());
		assertNotNull(((SendMessageToWX.Req) WXAPIFactory.sent.get(0)).message.thumbData);

		// Another throttle gap before the save tap.
		Thread.sleep(600);
		host.findViewById(R.id.but_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The toast text the app shows after a successful save.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Exactly one file must exist in the "ht" directory of external storage; list returns null
		// if the directory is missing, which fails here.
		String[] saved = new File(Environment.getExternalStorageDirectory(), "ht").list();
		assertEquals(1, saved.length);
		// The first insert on the resolver must target external images and use the saved file's
		// name as DISPLAY_NAME.
		InsertStatement gallery = shadowOf(host.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getUri());
		assertEquals(saved[0], gallery.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
	}
}
