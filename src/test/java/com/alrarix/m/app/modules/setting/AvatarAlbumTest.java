/*
 * Checks that the album choice on the user info screen changes the avatar. The test logs in, opens
 * user info, taps the avatar row and picks the album button of the action sheet. It then answers
 * the two activities the app starts for a result (the pick, then the crop) with Robolectric's
 * receiveResult, and waits for the upload to show. chooseAvatarFrom and png are static and
 * package-visible so AvatarCameraTest reuses them for the camera path.
 */
package com.alrarix.m.app.modules.setting;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.setting.UserAvatarData;
import com.alrarix.m.stub.ShopServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** User info (route userinfo): the avatar row picks a photo from the album, crops it, uploads it and shows the uploaded URL. */
@RunWith(RobolectricTestRunner.class)
public class AvatarAlbumTest {

	/**
	 * Kept so the test can read the server's port and its stored users.
	 */
	static ShopServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ShopServer.shared();
	}

	/** Taps the action sheet's button with this text. */
	private static void tapSheet(String text) {
		// The sheet's buttons are found as siblings of its cancel button in the latest dialog.
		// Every TextView child whose text matches is clicked; if none matches, nothing happens and
		// the later assertions fail.
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.alrarix.common.ResourceIds.cancel_btn).getParent();
		for (int i = 0; i < sheet.getChildCount(); i++) {
			View button = sheet.getChildAt(i);
			if (button instanceof TextView && text.equals(((TextView) button).getText().toString())) {
				button.performClick();
			}
		}
	}

	/** Opens user info for a logged-in user, taps the avatar row and picks this choice of the sheet. */
	static NativeActivity chooseAvatarFrom(int choice) throws Exception {
		// Login happens first because user info and the upload need a session.
		UserCenterTest.logIn("13800000001", "secret-1");
		NativeActivity host = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "userinfo")).setup().get();
		ListView rows = ((UserInfoFragment) host.getCurrentFragment()).listView.getRefreshableView();
		// Real sleep so the first tap clears the app's click throttle.
		Thread.sleep(600);
		// The avatar row is the second data row, after any list headers.
		StartTest.tapRow(rows, rows.getHeaderViewsCount() + 1);
		// choice is a string resource id, so the button is matched by the text that id resolves
		// to.
		tapSheet(ResourceUtil.getString(choice));
		return host;
	}

	@Test
	public void albumPhotoIsCroppedUploadedAndShown() throws Exception {
		NativeActivity host = chooseAvatarFrom(R.string.commont_from_album);
		UserInfoFragment info = (UserInfoFragment) host.getCurrentFragment();

		IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// An 8x8 PNG in the cache dir gives the app a real, decodable image behind the returned
		// file URI.
		File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
		// Delivers the pick result to the host, which answers by starting the crop.
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// Answers the crop by echoing back the image-path the app put into its own crop request.
		shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", crop.intent.getStringExtra("image-path")));

		// The server serves uploaded images under /img/ on its local port, so the new avatar URL
		// must start with this prefix.
		String uploaded = "http://127.0.0.1:" + server.port() + "/img/";
		// The upload is asynchronous. Adapter item 1 holds the avatar row's data, so a non-null
		// avatarUrl means the upload answered and the list refreshed.
		await(() -> ((UserAvatarData) info.adapter.getItem(1)).avatarUrl != null);
		String avatar = ((UserAvatarData) info.adapter.getItem(1)).avatarUrl;
		assertTrue(avatar, avatar.startsWith(uploaded));
		// The server's stored user and the app's session must both hold the same URL as the shown
		// row.
		assertEquals(avatar, server.state.userByMobile("13800000001").headImgUrl);
		assertEquals(avatar, UserSession.getInstance().getUserInfo().headImgUrl);
	}

	/**
	 * Writes an 8x8 ARGB_8888 bitmap as PNG at quality 100, overwriting the file, and returns the
	 * same File.
	 */
	static File png(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
