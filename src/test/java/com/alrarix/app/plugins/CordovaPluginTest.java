/*
 * Starts a bare CordovaActivity subclass through Robolectric's full lifecycle, then calls its
 * plugin manager directly with a service name, action, callback id and JSON argument array. It
 * then checks two things: that the service name resolves to the app's SFToast class, and that the
 * action's toast carries the argument text.
 */
package com.alrarix.app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Cordova (npm cordova-android 3.7.2 + the app's patch) reads res/xml/config.xml and runs the app's plugins. */
@RunWith(RobolectricTestRunner.class)
public class CordovaPluginTest {

	public static class Host extends CordovaActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The test later reads the web view through getWebView, so init() has to run inside
			// onCreate.
			init();
		}
	}

	@Test
	public void pluginManagerExecRunsTheAppsToastPlugin() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();

		((CordovaWebView) host.getWebView()).pluginManager.exec("SFToast", "show", "SFToast1", "[\"hello\"]");
		// Drains the main looper so that work posted by the action has run before the toast is
		// read.
		ShadowLooper.shadowMainLooper().idle();

		assertTrue(host.getPlugin("SFToast") instanceof SFToast);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
