/*
 * Tests the launch-time upgrade path against the shared server, whose app record is raised to
 * versionCode 2. With that record, SplashActivity shows an upgrade dialog, and pressing "upgrade
 * now" downloads _sfht.apk into the download directory. Before each test the AppUpdater singleton
 * is cleared, external storage is mounted with room to spare, the current version is recorded as
 * last launched and any earlier APK is deleted. upgradeAtLaunch drives the whole flow and returns
 * the package-archive install intent, or null when the download ended without one.
 */
package com.alrarix.m.app.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.stub.ShopServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The version check at launch: an Upgrade answer, its dialog, the APK download and install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
	/**
	 * The server's own app record (getJSONObject hands back the nested object), so a change made
	 * here is what the next version check reads.
	 */
	private static JSONObject app;

	/**
	 * Runs once for the class, so every test in it sees a newer version offered.
	 */
	@BeforeClass
	public static void newerVersionOnTheServer() throws Exception {
		app = ShopServer.shared().state.data.getJSONObject("app");
		app.put("versionCode", 2);
	}

	@Before
	public void freshUpdater() throws Exception {
		// The checksum test puts its own checkSum on this shared record, so it is removed here;
		// the other test then gets the server's value, which it expects to equal the APK's MD5.
		app.remove("checkSum");
		// One updater per application: each test has a new one.
		Field instance = AppUpdater.class.getDeclaredField("instance");
		// Setting the static instance to null makes the next getInstance build a new updater, so
		// no versionInfo or download state carries over from an earlier test.
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers large block counts for the storage root, so any free-space query on it reports
		// room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Records this version as already launched, so the launch counts as a repeat one.
		SystemSettings.getInstance().saveLastLaunchedVersion();
		// The wait in upgradeAtLaunch ends as soon as this file exists, so a file left by an
		// earlier test would end it before any download.
		new File(AppUtils.getDownloadDir(), "_sfht.apk").delete();
	}

	/**
	 * Advances the main looper 100 ms at a time, with a 20 ms real sleep so other threads can
	 * progress, until done holds or maxMillis of wall time pass. It returns quietly on timeout, so
	 * callers assert afterwards.
	 */
	private static void idleUntil(long maxMillis, java.util.function.BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + maxMillis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** Launches the app, waits for the upgrade dialog and presses "upgrade now"; returns the install intent. */
	private Intent upgradeAtLaunch() throws Exception {
		// Keeping the latest dialog from before the launch lets the wait tell the new upgrade
		// dialog from one left open by an earlier test.
		Dialog before = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(SplashActivity.class).setup();
		idleUntil(10000, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no upgrade dialog", dialog != before);
		dialog.findViewById(ResourceIds.right_btn).performClick();
		Application application = RuntimeEnvironment.getApplication();
		Intent[] install = new Intent[1];
		idleUntil(10000, () -> {
			// Drains every started activity and keeps the package-archive one, so other starts
			// queued before it cannot hide the install intent.
			for (Intent started; (started = shadowOf(application).getNextStartedActivity()) != null;) {
				if ("application/vnd.android.package-archive".equals(started.getType())) {
					install[0] = started;
				}
			}
			// The wait stops on an install intent, or once downloading is false and the APK
			// exists; the second case is a kept but uninstalled file, and lets the checksum test
			// finish without waiting the full 10 s.
			return install[0] != null || !AppUpdater.downloading && new File(AppUtils.getDownloadDir(), "_sfht.apk").exists();
		});
		return install[0];
	}

	@Test
	public void upgradeDownloadsTheApkAndStartsItsInstall() throws Exception {
		Intent install = upgradeAtLaunch();
		assertNotNull("no install intent", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.exists());
		// versionInfo.checkSum is the server's announced value, so equality shows that the
		// downloaded bytes are the ones announced.
		assertEquals(AppUtils.fileMd5(apk), AppUpdater.getInstance().versionInfo.checkSum);
	}

	@Test
	public void aDownloadWithTheWrongChecksumIsNotInstalled() throws Exception {
		// A checksum the served APK does not match: the download still runs, but no install intent
		// may follow.
		app.put("checkSum", "0123456789abcdef0123456789abcdef");
		Intent install = upgradeAtLaunch();
		assertNull(install);
		// The downloaded file stays on disk after the failed check.
		assertTrue(new File(AppUtils.getDownloadDir(), "_sfht.apk").exists());
	}
}
