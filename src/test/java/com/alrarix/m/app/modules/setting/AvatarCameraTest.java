/*
 * Checks the camera choice of the avatar sheet. A MediaProvider is registered under MediaStore's
 * authority before user info opens, because the app files the camera's output file through it. The
 * test writes a PNG where the capture intent's EXTRA_OUTPUT points, answers the capture with no
 * data intent, and checks that the crop request names that same file.
 */
package com.alrarix.m.app.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.stub.ShopServer;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** User info (route userinfo): the avatar's camera choice hands the camera a file and sends that file, once shot, to the crop. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCameraTest {

	/** Stands in for the platform's media provider, which files the camera's output file (app target SDK 28) before the camera starts. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Answers every call, whatever the method, with arg turned into a file URI under
		 * EXTRA_STREAM. extras are ignored, so the app gets back a URI for exactly the path it
		 * passed.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets the provider count as created when Robolectric sets it up.
			return true;
		}

		/**
		 * The remaining operations return null or 0; only call carries data.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void cameraPhotoGoesToTheCrop() throws Exception {
		// Must run before chooseAvatarFrom, because the app files its output file as the camera
		// starts.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		NativeActivity host = AvatarAlbumTest.chooseAvatarFrom(R.string.commont_take_photo);
		IntentForResult shot = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// No camera runs, so the test itself fills the file the app told the camera to write.
		File photo = AvatarAlbumTest.png(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result has no data intent, so the app has to rely on its own output file.
		shadowOf(host).receiveResult(shot.intent, Activity.RESULT_OK, null);

		IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop must receive the absolute path of the file the camera wrote.
		assertEquals(photo.getAbsolutePath(), crop.intent.getStringExtra("image-path"));
	}
}
