/*
 * Static helpers with no shared state beyond the application object. The input helpers read
 * trimmed text, and the hash helpers share toHex. The media helpers start system activities whose
 * results return to the caller's onActivityResult. The image helpers write into per-purpose cache
 * dirs, and download hands a loader to BaseBiz.request on the common executor.
 */
package com.alrarix.m.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.common.SFApplication;
import com.alrarix.common.utils.HttpDownloader;
import com.alrarix.m.app.base.BaseBiz;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * App-wide static helpers: toasts, input text, keys and hashes, media intents, files and versions.
 */
public class AppUtils {

	public static Application getApplication() {
		return SFApplication.instance;
	}

	/**
	 * A null context (a fragment already detached) falls back to the application.
	 */
	public static void showToast(Context context, String message) {
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context != null ? context : getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The text comes from TextFormatUtils.resolveErrorMessage, so defaultMessage is shown only for
	 * errors that have no text of their own.
	 */
	public static void showErrorToast(Context context, Exception e, String defaultMessage) {
		showToast(context, TextFormatUtils.resolveErrorMessage(e, context, defaultMessage));
	}

	/** The trimmed text of an input; "" when it has none. */
	public static String getInputText(TextView input) {
		CharSequence text = input.getText();
		// trim removes leading and trailing characters up to the space character, so "  ab " gives
		// "ab".
		return text == null ? "" : text.toString().trim();
	}

	/** Whitespace-only input counts as empty. */
	public static boolean isEmpty(TextView input) {
		return getInputText(input).length() == 0;
	}

	public static boolean textEquals(String a, String b) {
		// TextUtils.equals treats two nulls as equal, but a null and "" as different.
		return TextUtils.equals(a, b);
	}

	/** A null text matches nothing. */
	public static boolean matches(String regex, String text) {
		// Pattern.matches must match the whole text, so the regex needs no anchors.
		return text != null && Pattern.matches(regex, text);
	}

	/** A mobile number is 11 digits. */
	public static boolean isPhoneValid(String phone) {
		// Exactly eleven ASCII digits: "12345678901" passes, while "+8612345678901" and "123 4567
		// 8901" fail.
		return matches("^[0-9]{11}$", phone);
	}

	public static void strikeThrough(TextView textView) {
		// OR-ing keeps the paint's other flags, such as anti-aliasing.
		textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public static void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has a null label and holds the text as plain text.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/** The lower-case hex MD5 of the text, 32 characters. */
	public static String encodeKey(String text) {
		try {
			// The encoding is fixed to UTF-8, so the same text gives the same key whatever the
			// device default. A null text throws NullPointerException inside the try and so comes
			// out as IllegalStateException.
			return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The preference key under which the signed-in user's data is stored. */
	public static String storageKey(String key) {
		// Plain concatenation: "token" gives "sfht.user.token", and a null key gives
		// "sfht.user.null".
		return "sfht.user." + key;
	}

	/** The lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
	public static String fileMd5(File file) {
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// The file is read in 8 KB chunks, so large files never have to fit in memory.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				md.update(buffer, 0, n);
			}
			return toHex(md.digest());
		} catch (Exception e) {
			// Any failure, such as a missing file, gives null rather than an exception.
			return null;
		} finally {
			// close runs in finally, so the stream is closed on success and on failure alike.
			close(in);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xf drops the sign extension of negative bytes: byte -1 (0xff) gives (b
			// >> 4) & 0xf = 15 and b & 0xf = 15, so "ff". forDigit yields lower-case letters.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing part
	 * counts as 0 and a null version as "". Returns a negative number, 0 or a positive number.
	 */
	public static int compareVersions(String v1, String v2) {
		// split("\\.") of "" gives one empty part, which versionPart reads as 0.
		String[] a = v1 == null ? new String[0] : v1.split("\\.");
		String[] b = v2 == null ? new String[0] : v2.split("\\.");
		// Example: "1.10" vs "1.9" compares 1 with 1, then 10 with 9, and returns 1. "2.0" vs "2"
		// compares 0 with the missing part's 0 and returns 0.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? versionPart(a[i]) : 0;
			long y = i < b.length ? versionPart(b[i]) : 0;
			if (x != y) {
				// Only -1, 0 or 1 are returned.
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/** The leading digits of a version part; "3-beta" is 3, no digits is 0. */
	private static long versionPart(String part) {
		int end = 0;
		// At most 18 digits are taken, so Long.parseLong cannot overflow. Further digits are
		// ignored, and a part such as "v2" that starts with a non-digit gives 0.
		while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
	}

	/** True when the screen point (rawX, rawY) lies inside the view's bounds on screen. */
	public static boolean isPointInView(View view, int rawX, int rawY) {
		if (view == null) {
			return false;
		}
		int[] location = new int[2];
		// getLocationOnScreen gives the view's top-left corner in screen coordinates, the same
		// space as MotionEvent raw coordinates.
		view.getLocationOnScreen(location);
		// The right and bottom edges are exclusive: a view 100 pixels wide at x 0 accepts x from 0
		// to 99.
		return rawX >= location[0] && rawX < location[0] + view.getWidth()
				&& rawY >= location[1] && rawY < location[1] + view.getHeight();
	}

	/**
	 * Measures a view that is not laid out yet, so getMeasuredHeight() can be read: full width from
	 * its layout params, and its own height unless the params fix one.
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With a parent spec of 0, getChildMeasureSpec gives an exact spec only for a fixed width;
		// MATCH_PARENT and WRAP_CONTENT widths come out unconstrained.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		// A height of 0, MATCH_PARENT or WRAP_CONTENT is measured unconstrained, so the view takes
		// its content height.
		int heightSpec = params.height > 0
				? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
	}

	/** Opens a remote URL or a local file path in the system's video player. */
	public static void playVideo(Context context, String url) {
		Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "video/*");
		// Starting from a non-activity context, such as the application, requires
		// FLAG_ACTIVITY_NEW_TASK; an activity context keeps the player in the caller's task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// When no app handles the intent, startActivity throws ActivityNotFoundException to the
		// caller.
		context.startActivity(intent);
	}

	public static void pickFromAlbum(Fragment fragment, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The chosen image comes back as a content Uri in the fragment's onActivityResult under
		// requestCode; getPathFromUri can turn it into a path.
		fragment.startActivityForResult(intent, requestCode);
	}

	/** The camera writes the photo to path. */
	public static void takePhoto(String path, Fragment fragment, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the photo is written to path, so the caller reads the file there
		// rather than from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * A square crop of the image at path, written back to path; the result carries the path as
	 * "image-path".
	 */
	public static void startImageCrop(Activity activity, String path, int requestCode) {
		Uri uri = Uri.fromFile(new File(path));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX and aspectY of 1 fix the crop box to a square.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		// return-data false keeps the cropped image out of the result intent; it goes to
		// EXTRA_OUTPUT, the source file itself, which is overwritten.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("image-path", path);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The file path behind a file: or media content: Uri, or null. */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			// A file: Uri already holds the path.
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			// Other schemes are queried for the media DATA column; a provider that fails the query
			// is turned into null by the catch.
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * The camera result: the image its Uri points at, or else its "data" thumbnail saved as fileName
	 * in the photo dir. Null when it holds neither.
	 */
	public static String saveImageFromIntent(Intent data, String fileName) {
		// data must not be null. A Uri in the result wins over any "data" thumbnail extra.
		if (data.getData() != null) {
			return getPathFromUri(getApplication(), data.getData());
		}
		Bundle extras = data.getExtras();
		Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
		if (bitmap == null) {
			return null;
		}
		// getPhotoDir ends in "/", so fileName is appended directly: "a.jpg" lands at
		// .../photo/a.jpg.
		String path = getPhotoDir(getApplication()) + fileName;
		try {
			saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, path);
		} catch (IOException e) {
			return null;
		}
		return path;
	}

	/** A dir for photos taken or cropped here; ends in "/". */
	public static String getPhotoDir(Context context) {
		return cacheSubDir(context, "photo");
	}

	/** A dir for avatar images; ends in "/". */
	public static String getAvatarDir(Context context) {
		return cacheSubDir(context, "avatar");
	}

	/** External cache when mounted, else the internal one. */
	private static String cacheSubDir(Context context, String name) {
		// getExternalCacheDir returns null when external storage is not available, so the internal
		// cache is used instead.
		File base = context.getExternalCacheDir();
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, name);
		// The result of mkdirs is not checked; a dir that already exists is fine.
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/** The app's download dir on external storage, without a trailing "/"; null when there is none. */
	public static String getDownloadDir() {
		// getExternalFilesDir returns null when external storage is not available.
		File dir = getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			return null;
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Decodes the image at path, scaled down by a power of two while it stays at least reqWidth x
	 * reqHeight. Null when the file is not an image.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: a 4000 x 3000 image with 1280 x 1280 requested. Halving once gives 2000 x 1500,
		// both at least 1280, so sampleSize becomes 2. Halving again gives 1000 x 750, which is
		// too small, so it stays 2. A file that is not an image leaves outWidth at -1, so the loop
		// does not run and the second decode returns null. The requested sizes are expected to be
		// positive.
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes a smaller JPEG copy of the image at path for upload (at most about 1280 px a side,
	 * quality 80) and returns its path; null when the image cannot be decoded.
	 */
	public static String compressImage(String path) throws IOException {
		Bitmap bitmap = decodeSampledBitmap(path, 1280, 1280);
		if (bitmap == null) {
			return null;
		}
		// The name carries the current milliseconds, so each call writes a new file in the photo
		// dir.
		String target = getPhotoDir(getApplication()) + "upload_" + getCurrentTime() + ".jpeg";
		saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, target);
		// The bitmap is recycled once it is written; only the file is kept.
		bitmap.recycle();
		return target;
	}

	private static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(format, quality, out);
		} finally {
			// The stream is closed even if compress throws.
			out.close();
		}
	}

	/** PNG bytes of the bitmap; recycle frees the bitmap afterwards. */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Recycling comes after compress, once the bytes are already in out.
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** The object serialized at path, or null when there is none or it cannot be read. */
	public static Object readObject(String path) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			return in.readObject();
		} catch (Exception e) {
			// Any failure, including a missing file or a class that no longer matches, yields
			// null, so a stored null and a failed read look the same.
			return null;
		} finally {
			close(in);
		}
	}

	public static void writeObject(Object object, String path) throws IOException {
		// Parent dirs are created so that a first write to a new path succeeds.
		File parent = new File(path).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		// The object must be Serializable, or writeObject throws NotSerializableException; the
		// stream is still closed.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
	}

	/**
	 * Downloads url to path off the main thread, replacing any file there. The callback gets the
	 * File as its result, or an IOException when nothing came.
	 */
	public static void download(final String url, final String path, SimpleCallback callback) {
		BaseBiz.request(callback, new DataLoader() {
			@Override
			public Object loadData() throws IOException {
				File file = new File(path);
				file.getParentFile().mkdirs();
				// Deleting first means a zero length afterwards can only come from this download,
				// not from an older file.
				file.delete();
				int result = new HttpDownloader().downFile(url, file.getParent() + "/", file.getName());
				// A negative result from downFile and an empty file both count as failure and
				// reach the callback as this IOException.
				if (result < 0 || file.length() == 0) {
					throw new IOException("download failed: " + url);
				}
				return file;
			}
		}, ExecutorHolder.commonExecutor);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				// Close failures are swallowed, so they never replace the result or an exception
				// already on its way out.
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
