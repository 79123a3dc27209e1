/*
 * Pins small AppUtils and WebUrlUtil helpers in isolation: version comparison, MD5 hex of strings
 * and files, image URL sizing, object serialization to files, the choice of error toast text, and
 * checks for blank input. Each test stands alone and needs only the Robolectric application for
 * files, toasts and views.
 */
package com.alrarix.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

/** The rules that the session keys, module updates, uploads and error toasts rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	/** HybridModuleManager keeps the newer module version; ServerConfigBiz keeps the bundled one on a tie. */
	@Test
	public void compareVersionsIsNumericPerPart() {
		// Parts compare as numbers: 10 > 9 makes 1.10.0 newer even though it sorts lower as text,
		// and 2 < 10 makes 2.0 older.
		assertTrue(AppUtils.compareVersions("1.10.0", "1.9.9") > 0);
		assertTrue(AppUtils.compareVersions("2.0", "10.0") < 0);
		// Missing trailing parts count as zero, so 1.2 equals 1.2.0; a null version sorts below
		// any other version.
		assertEquals(0, AppUtils.compareVersions("1.2", "1.2.0"));
		assertTrue(AppUtils.compareVersions(null, "0.0.1") < 0);
	}

	/** User keys, SMS codes and passwords go out as lower-case hex MD5; module files are checked the same way. */
	@Test
	public void encodeKeyAndFileMd5AreTheSameMd5() throws IOException {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.encodeKey("123456"));
		File f = File.createTempFile("md5", ".bin");
		FileOutputStream out = new FileOutputStream(f);
		out.write("123456".getBytes("UTF-8"));
		out.close();
		// A file holding the same UTF-8 bytes must hash to the string's digest, and a file that
		// does not exist yields null rather than an exception.
		assertEquals(AppUtils.encodeKey("123456"), AppUtils.fileMd5(f));
		assertNull(AppUtils.fileMd5(new File(f.getPath() + ".missing")));
	}

	/** Avatar sizing callers go through WebUrlUtil: a relative path is put under the image host, no size adds no suffix. */
	@Test
	public void resizedUrlGetsSizeSuffix() {
		// A 90 by 90 size appends the resize suffix with a jpeg extension, while -1 for both sizes
		// leaves the URL bare.
		assertEquals("http://img0.shop.example/a/b.jpg@90w_90h_1c_1e_1l.jpeg", WebUrlUtil.urlString("a/b.jpg", 90, 90, true));
		assertEquals("http://img0.shop.example/a/b.jpg", WebUrlUtil.urlString("a/b.jpg", -1, -1, true));
	}

	/** LikedCommentStore and the old UserCenter persist through writeObject/readObject; a missing file reads as null. */
	@Test
	public void writeObjectReadsBack() throws IOException {
		// The sub directory is not created here, so the round trip passes only if writeObject
		// creates it.
		String path = RuntimeEnvironment.getApplication().getFilesDir() + "/sub/likes.ser";
		HashSet<String> likes = new HashSet<String>();
		likes.add("42");
		AppUtils.writeObject(likes, path);
		assertEquals(likes, AppUtils.readObject(path));
		assertNull(AppUtils.readObject(path + ".none"));
	}

	/** An I/O failure shows its own text; an unknown error shows the caller's message. */
	@Test
	public void errorToastPrefersTheErrorsText() {
		// A null context is accepted, and the IOException maps to its own fixed text whatever
		// message the caller passes.
		AppUtils.showErrorToast(null, new IOException(), "Add failed");
		assertEquals("Request data error", ShadowToast.getTextOfLatestToast());
		AppUtils.showErrorToast(RuntimeEnvironment.getApplication(), new IllegalStateException(), "Add failed");
		assertEquals("Add failed", ShadowToast.getTextOfLatestToast());
	}

	/** Whitespace-only input counts as empty, so forms stay disabled. */
	@Test
	public void blankInputIsEmpty() {
		EditText input = new EditText(RuntimeEnvironment.getApplication());
		input.setText("  ");
		assertTrue(AppUtils.isEmpty(input));
		// getInputText trims, so the surrounding spaces are dropped.
		input.setText(" 138 ");
		assertEquals("138", AppUtils.getInputText(input));
	}
}
