package com.alrarix.m.app.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.stub.ShopServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5 modules the upgrade check offers: downloaded, checked, and unzipped into files/hybird/www. */
@RunWith(RobolectricTestRunner.class)
public class HybridModuleManagerTest {

	@Test
	public void anOfferedModuleIsInstalledUnderWww() throws Exception {
		JSONObject module = ShopServer.shared().state.data.getJSONObject("app").getJSONArray("modules").getJSONObject(0);
		module.put("version", "1.1.0");
		// One updater and module manager per application: this test's are new.
		for (Class<?> type : new Class<?>[] { AppUpdater.class, HybridModuleManager.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}

		AppUpdater.getInstance().fetchVersionInfo(true, null);
		long end = System.currentTimeMillis() + 10000;
		while (!"1.1.0".equals(SystemSettings.getInstance().getModuleVersion()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertEquals("1.1.0", SystemSettings.getInstance().getModuleVersion());

		// The next launch's warm-up moves the module into place.
		assertTrue(HybridModuleManager.getInstance().prepareResources());
		File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hybird/www/h5main/index.html");
		assertTrue(page.exists());
		assertEquals("<html><body>h5main 1.1.0</body></html>", new String(Files.readAllBytes(page.toPath()), "UTF-8"));
		assertEquals(page.getPath(), HybridModuleManager.getInstance().getH5FilePath("h5main/index.html"));
	}
}
