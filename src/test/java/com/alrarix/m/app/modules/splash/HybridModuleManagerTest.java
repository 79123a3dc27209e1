/*
 * Drives an H5 module update from start to finish. Every module the shared server lists is offered
 * at version 1.1.0, a fresh AppUpdater fetches version info, and the test waits until
 * SystemSettings records that module version. A fresh HybridModuleManager's prepareResources then
 * installs the module under files/hybird/www, and getH5FilePath must resolve to that file. Finally
 * the Navigator reloads its route map, and the service row on the aboutapp screen must open a
 * WebActivity that loads aboutus.html from the installed module through a file URL. The steps run
 * in the order in which successive launches would run them.
 */
package com.alrarix.m.app.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.WebActivity;
import com.alrarix.m.app.modules.product.ProductDetailTest;
import com.alrarix.m.app.navigation.Navigator;

import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.stub.ShopServer;
import com.prirero.PullToRefreshWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * H5 modules the upgrade check offers: downloaded, checked, unzipped into files/hybird/www, and the
 * route table that comes with them opens a route's page from the module.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridModuleManagerTest {

	@Test
	public void anOfferedModuleIsInstalledUnderWwwAndARouteOpensItsPage() throws Exception {
		JSONArray modules = ShopServer.shared().state.data.getJSONObject("app").getJSONArray("modules");
		for (int i = 0; i < modules.length(); i++) {
			modules.getJSONObject(i).put("version", "1.1.0"); // h5main and its route table (NavConf)
		}
		// One updater and module manager per application: this test's are new.
		for (Class<?> type : new Class<?>[] { AppUpdater.class, HybridModuleManager.class }) {
			// Setting both static instances to null makes each getInstance build a new object, so
			// no module version or prepared resources from another test carry over.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}

		// The result arrives asynchronously, so the loop below idles the main looper in 100 ms
		// steps and sleeps until the recorded module version reads 1.1.0 or 10 s pass.
		AppUpdater.getInstance().fetchVersionInfo(true, null);
		long end = System.currentTimeMillis() + 10000;
		while (!"1.1.0".equals(SystemSettings.getInstance().getModuleVersion()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// The loop ends quietly on timeout, so this assertion is what turns a download or check
		// that never completed into a failure.
		assertEquals("1.1.0", SystemSettings.getInstance().getModuleVersion());

		// The next launch's warm-up moves the module into place.
		assertTrue(HybridModuleManager.getInstance().prepareResources());
		File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hybird/www/h5main/index.html");
		assertTrue(page.exists());
		// The exact content shows that the served 1.1.0 archive was unzipped here, not some older
		// copy.
		assertEquals("<html><body>h5main 1.1.0</body></html>", new String(Files.readAllBytes(page.toPath()), "UTF-8"));
		assertEquals(page.getPath(), HybridModuleManager.getInstance().getH5FilePath("h5main/index.html"));

		// The launch after reads the module's route table: About's service row opens aboutus from the module.
		Navigator.getInstance().loadViewMap(RuntimeEnvironment.getApplication());
		NativeActivity about = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "aboutapp")).setup().get();
		View row = ProductDetailTest.withText(about.getWindow().getDecorView(), about.getString(R.string.setting_service_advantage));
		StartTest.onScreen(row);
		// Climbs from the matched text to the list row, because performItemClick needs the row
		// view that is a direct child of the ListView.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView rows = (ListView) row.getParent();
		// Waits out the 500 ms wall-clock click throttle before tapping the row.
		Thread.sleep(600);
		rows.performItemClick(row, rows.getPositionForView(row), 0);
		Intent started;
		// Skips other started activities until it reaches the WebActivity; started ends as null if
		// none was started, and the assertion after it reports that case.
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (started != null && !WebActivity.class.getName().equals(started.getComponent().getClassName()));
		assertNotNull("no web page opened", started);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		// The WebView sits inside the pull-to-refresh wrapper, and getRefreshableView returns it.
		WebView view = ((PullToRefreshWebView) web.findViewById(R.id.refresh_webview)).getRefreshableView();
		File aboutus = new File(page.getParentFile(), "aboutus.html");
		// startsWith allows a query or fragment after the file path, and the message shows the URL
		// actually loaded when the check fails.
		assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("file://" + aboutus.getPath()));
		assertTrue(new String(Files.readAllBytes(aboutus.toPath()), "UTF-8").contains("<title>About us</title>"));
	}
}
