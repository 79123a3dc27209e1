/*
 * Each test opens the "aboutus" route in WebActivity and takes the WebFragment's WebView shadow
 * and its "_cordovaNative" ExposedJsApi. It then plays the page-load callbacks and the gap_init
 * prompt to obtain the bridge secret. Calls go through send, which appends jsApi.exec's immediate
 * reply to messages, and answer, which polls retrieveJsMessages into the same buffer until text
 * for the callback id appears. messages is shared by all calls in a test; answer deletes
 * everything up to the matched id so that later waits see only newer text.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.ExposedJsApi;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web route opens WebActivity -> WebFragment hosting Cordova; the stand-in serves the route's page and
 * its cordova.exec calls (played here as cordova.js sends them: gap_init prompt, then _cordovaNative.exec)
 * reach the app's plugins.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRouteTest {
	public WebActivity activity;
	public WebFragment page;
	public ShadowWebView web;
	ExposedJsApi jsApi;
	/**
	 * Every exec and retrieveJsMessages call must pass this value from gap_init.
	 */
	int secret;
	/**
	 * Counter that keeps callback ids unique within a test; the first SFUserAPI call gets
	 * "SFUserAPI1".
	 */
	int calls;
	/**
	 * Concatenated bridge replies that have not yet been consumed by answer.
	 */
	StringBuilder messages = new StringBuilder();

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Before
	public void openRoute() throws Exception {
		activity = Robolectric.buildActivity(WebActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "aboutus")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		page = (WebFragment) activity.getCurrentFragment();
		web = shadowOf(page.webView);
		jsApi = (ExposedJsApi) web.getJavascriptInterface("_cordovaNative");
		// what the WebView reports while it loads the page
		web.getWebViewClient().onPageStarted(page.webView, web.getLastLoadedUrl(), null);
		web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
		// cordova.js starts the bridge with a prompt from the page's origin (polling mode) and gets the secret
		JsPromptResult result = new JsPromptResult(r -> { });
		web.getWebChromeClient().onJsPrompt(page.webView, "http://m.shop.example", "", "gap_init:0", result);
		// parseInt throws if the prompt returned no number, which fails setup.
		secret = Integer.parseInt(result.getStringResult());
	}

	/** cordova.exec(ok, fail, service, action, args) as cordova.js sends it; answers "<S|F><keep><status> <payload>". */
	public String exec(String service, String action, String args) throws Exception {
		return answer(send(service, action, args));
	}

	/** Sends the call and gives its callback id, for calls whose answer comes later. */
	public String send(String service, String action, String args) throws Exception {
		// calls is pre-incremented, so ids start at 1.
		String id = service + (++calls);
		messages.append(jsApi.exec(secret, service, action, id, args));
		return id;
	}

	/** Waits for the next answer to the callback id. */
	public String answer(String id) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// The id is matched with a space on each side, as it sits between status and payload.
		while (messages.indexOf(" " + id + " ") < 0) {
			assertTrue("no answer to " + id, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			String m = jsApi.retrieveJsMessages(secret, false);
			messages.append(m == null ? "" : m);
			Thread.sleep(20);
		}
		// at points at the space right before the id.
		int at = messages.indexOf(" " + id + " ");
		// Starts after the space that precedes the status, then collapses " id " to one space. For
		// "S01 SFUserAPI1 n0" this yields "S01 n0", plus any later text in the buffer.
		String answer = messages.substring(messages.lastIndexOf(" ", at - 1) + 1).replaceFirst(" " + id + " ", " ");
		// Removes the text through the space after the id, so a repeated wait for the same id
		// needs a newer message.
		messages.delete(0, at + id.length() + 2);
		return answer;
	}

	@Test
	public void routePageSetsTheNativeTitle() throws Exception {
		String loaded = web.getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("http://m.shop.example/aboutus.html"));
		Uri uri = Uri.parse(loaded);
		String html;
		// The page is fetched directly from the API_HOST system property's host, using the loaded
		// URL's path.
		try (InputStream in = new URL("http://" + System.getProperty("API_HOST") + uri.getPath()).openStream()) {
			html = new String(in.readAllBytes(), "UTF-8");
		}
		assertTrue(html.contains("<script src=\"/cordova.js\">"));
		// Picks the first cordova.exec(null, null, 'service', 'action', [args]) call in the page's
		// HTML.
		Matcher call = Pattern.compile("cordova\\.exec\\(null, null, '(\\w+)', '(\\w+)', (\\[.*?\\])\\)").matcher(html);
		assertTrue(call.find());
		// Single quotes are turned into double quotes so the arguments are JSON. The fixed id
		// bypasses send, so no answer is awaited; the idle applies the title.
		jsApi.exec(secret, call.group(1), call.group(2), "SFNavigation0", call.group(3).replace('\'', '"'));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("About us", page.getNavBar().getTitle());
	}

	@Test
	public void userApiLoginThenIsLogin() throws Exception {
		// Answers for this call start with "S01 " followed by the payload.
		assertTrue(exec("SFUserAPI", "isLogin", "[]").startsWith("S01 n0"));
		String session = exec("SFUserAPI", "login", "[{\"account\":\"13800000001\",\"password\":\"secret-1\"}]");
		assertTrue(session, session.contains("Alice"));
		assertTrue(exec("SFUserAPI", "isLogin", "[]").startsWith("S01 n1"));
	}

	@Test
	public void apiCallReachesTheServer() throws Exception {
		String answer = exec("SFAPI", "excuteAPI", "[\"categoryPage.findCategoryPages\",1,{\"pId\":0}]");
		assertTrue(answer, answer.startsWith("S01 ") && answer.contains("Mother and baby"));
	}

	@Test
	public void pluginHelperUrlRunsItsPlugin() throws Exception {
		String url = "sfht://service/pluginHelper?plugin=SFStorage&method=set&params=" + Uri.encode("[\"color\",\"red\"]");
		// true means the WebView client handled the sfht URL itself instead of loading it.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
		shadowOf(Looper.getMainLooper()).idle();
		// The value stored by the URL call is read back through the bridge.
		assertTrue(exec("SFStorage", "get", "[\"color\"]").startsWith("S01 sred"));
	}

	@Test
	public void unknownActionGivesCordovasError() throws Exception {
		String answer = exec("SFStorage", "fly", "[]");
		// An action the plugin does not know is answered with an F status.
		assertTrue(answer, answer.startsWith("F07 sInvalid action"));
	}
}
