/*
 * Opens item 1001's detail page, taps the image-text button found by its label, and builds the
 * description screen from the intent that tap started. The description is loaded into the web view
 * inside the pull-to-refresh container. The check reads the last HTML handed to that web view.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.prirero.PullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image-text button on the detail page's pictures opens the item's description (route detaildesc). */
@RunWith(RobolectricTestRunner.class)
public class ProductImageDesTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	@Test
	public void imageTextButtonShowsTheDescription() throws Exception {
		Activity page = detail("1001").getActivity();
		// The button is found by its shown text rather than by an id, searching the whole window.
		click(withText(page.getWindow().getDecorView(), "Img content tow lines"));
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		WebView web = (WebView) ((PullToRefreshWebView) activity.findViewById(R.id.refresh_webview)).getRefreshableView();
		// Only the tail of the loaded data is checked, so any markup ahead of the description
		// paragraph is allowed.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<p>Cream that keeps the skin moist all day.</p>"));
	}
}
