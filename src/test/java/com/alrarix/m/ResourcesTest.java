/*
 * Checks three things: that the manifest's Application is SFApplication and has filled
 * ResourceUtil with its context, package and version; that the constant ids in the common classes
 * point at the intended entries of the app's resources; and that ResourceUtil.getConfig prefers a
 * system property over the manifest value.
 */
package com.alrarix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.alrarix.common.ColorResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.SFApplication;
import com.alrarix.common.StringIds;
import com.alrarix.common.StyleIds;
import com.frame.ResourceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application of the manifest starts with the resource apk, and the pinned ids name their resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@After
	public void clearOverride() {
		// A property set by one test would otherwise override getConfig in every test that runs
		// after it in the JVM.
		System.clearProperty("IMG_HOST");
	}

	@Test
	public void manifestApplicationStartsWithResources() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof SFApplication);
		assertEquals(app, ResourceUtil.getContext());
		assertEquals("com.alrarix.m", ResourceUtil.getPackageName());
		assertEquals("1.0.0", ResourceUtil.getVersionName());
	}

	@Test
	public void pinnedIdsNameTheirResources() {
		Resources res = ResourceUtil.getResources();
		assertEquals("main", res.getResourceEntryName(LayoutIds.main));
		// The pinned id has to equal the generated R value, not just name an entry.
		assertEquals(LayoutIds.loading_dialog, com.alrarix.app.R.layout.loading_dialog);
		assertEquals("OK", ResourceUtil.getString(StringIds.ok));
		assertEquals("Cancel", res.getString(StringIds.cancel));
		assertEquals("LoadingDialogStyle", res.getResourceEntryName(StyleIds.LoadingDialogStyle));
		assertEquals("divider_line", res.getResourceEntryName(ColorResIds.divider_line));
		assertEquals("normal", res.getResourceEntryName(ResourceIds.normal));
		// The pinned id is compared with the generated R value, as with loading_dialog above.
		assertEquals(R.id.to_top_btn, ResourceIds.to_top_btn);
	}

	@Test
	public void configReadsManifestSettingsUnlessOverridden() {
		// With no system property set, the value comes from the manifest's settings.
		assertEquals("img0.shop.example", ResourceUtil.getConfig("IMG_HOST"));
		assertEquals("false", ResourceUtil.getConfig("DEBUG"));
		// A system property with the same key takes precedence over the manifest.
		System.setProperty("IMG_HOST", "127.0.0.1:8080");
		assertEquals("127.0.0.1:8080", ResourceUtil.getConfig("IMG_HOST"));
	}
}
