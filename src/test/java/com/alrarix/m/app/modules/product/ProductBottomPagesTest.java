/*
 * Pulls up past the end of goods 1001's detail so that the lower page opens, then checks its three
 * tabs: the image page's HTML without its style block, two parameter rows, and the loaded service
 * page address. pullUp and tab are static so other tests in the package can reuse them.
 */
package com.alrarix.m.app.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.alrarix.m.app.modules.product.ProductDetailTest.*;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.alrarix.common.ResourceIds;
import com.prirero.PullToRefreshScrollView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pulling up past the end of the product detail opens its lower page, whose tabs show the stand-in's sale. */
@RunWith(RobolectricTestRunner.class)
public class ProductBottomPagesTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	/** Scrolls the upper page to its end and drags upwards past the footer, as a finger does. */
	static void pullUp(PullToRefreshScrollView top) {
		// Scrolling to Integer.MAX_VALUE is clamped to the end of the content, so the drag below
		// starts at the bottom.
		top.getRefreshableView().scrollTo(0, Integer.MAX_VALUE);
		long t = SystemClock.uptimeMillis();
		// y runs from 400 down to -20 in steps of 20, giving 22 events: a down at 400, moves from
		// 380 to 0, and an up at y -20 clamped to 0.
		for (int y = 400; y >= -20; y -= 20)
			top.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 400 ? MotionEvent.ACTION_DOWN : y < 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, Math.max(y, 0), 0));
		// Idling the looper for 500 ms lets the page switch that the drag started finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Checks the tab's radio button (moved above the lower page) and returns the page it shows. */
	static Fragment tab(ProductDetailFragment detail, String title) {
		// The radio button is found by its text inside the title container, which holds the moved
		// tabs.
		withText(detail.scrollSwitchView.findViewById(ResourceIds.title_container), title).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return detail.switchPageView.getCurrentFragment();
	}

	@Test
	public void lowerPageTabsShowTheSale() throws Exception {
		ProductDetailFragment detail = detail("1001");
		pullUp(detail.scrollSwitchView.findViewById(ResourceIds.top_scroll_view));
		// The switch view reports state 2 after the pull, taken here as the lower page showing.
		assertEquals(2, detail.scrollSwitchView.getCurState());
		ProductDetBotImgFragment img = (ProductDetBotImgFragment) detail.switchPageView.getCurrentFragment();
		// The greedy pattern removes everything from the first style start tag to the last style
		// end tag before the text is compared.
		assertEquals("<p>Cream that keeps the skin moist all day.</p>", shadowOf(img.contentWebView).getLastLoadDataWithBaseURL().data.replaceAll("<style.*</style>", ""));

		ProductBotParamsFragment params = (ProductBotParamsFragment) tab(detail, "Product param");
		assertNotNull(withText(params.getView(), "Brand :  Hada"));
		assertNotNull(withText(params.getView(), "Skin type :  All"));

		ServiceStateFragment service = (ServiceStateFragment) tab(detail, "Service intro");
		assertEquals("http://m.shop.example/service.html", shadowOf(service.webView).getLastLoadedUrl());
	}
}
