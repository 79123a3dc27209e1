/*
 * Logs in through AccountBiz.dispatch, builds the tab screen from the intent returnToIndex
 * started, and takes the home ChannelFragment from the mall segment. It taps the first flash-sale
 * button found anywhere in the home view and waits for the cart badge to read "1". It then opens
 * promotion page 15 through Navigator.tryOpen, waits until the page's coupon picture exists (found
 * by ChannelFragmentTest.picture) and taps it. The test passes when ShopServer's data holds a
 * "_received" entry for this user whose first listed coupon has id 601.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.mall.MallSegmentFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A logged-in user on the tabs: a flash-sale product goes into the cart (badge), a promotion page (route activity/<id>) gives its coupon. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPageTest {
	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/**
	 * Unlike idleUntil in the other tests, this fails the test with "timed out" after 20 seconds.
	 * Each round idles the looper and then sleeps 20 ms of real time.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Depth-first walk that adds every view carrying the id. Precondition: every such view must be
	 * a TextView, because of the cast.
	 */
	private static void collect(View view, int id, List<TextView> out) {
		if (view.getId() == id) {
			out.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, out);
			}
		}
	}

	@Test
	public void flashSaleGoodsRaiseTheCartBadgeAndAPromotionCouponIsReceived() throws Exception {
		// Login finishes asynchronously, so the session is awaited before the tabs are built.
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
		ActivityStackManager.getInstance().returnToIndex();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// The tab screen's current fragment is the mall segment, and its own current page is the
		// home channel.
		ChannelFragment home = (ChannelFragment) ((MallSegmentFragment) tabs.getCurrentFragment()).getCurrentFragment();
		List<TextView> grab = new ArrayList<TextView>(); // the flash sale's button
		// The list is cleared each round so it holds only buttons from the current view tree.
		await(() -> {
			grab.clear();
			collect(home.getView(), R.id.cms_fast_buy_get, grab);
			return !grab.isEmpty();
		});
		StartTest.tap(grab.get(0));
		List<TextView> badges = new ArrayList<TextView>();
		// Badges are collected in tab-bar order, which the index on the next line depends on.
		collect(tabs.findViewById(com.alrarix.app.R.id.tab_bar), ResourceIds.prompt_tv, badges);
		TextView cartBadge = badges.get(3); // segmentmall, activity/831, themeindex, shoppingcart, center
		// The badge text is polled because the cart count changes only after the add request
		// completes.
		await(() -> "1".equals(cartBadge.getText().toString()));
		assertEquals(View.VISIBLE, cartBadge.getVisibility());

		// tryOpen returns whether the link was handled, and the page it starts is built from the
		// next started intent.
		assertTrue(Navigator.getInstance().tryOpen(tabs, "sfht://view/activity/15", null)); // as a banner link opens
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
		ChannelFragment page = (ChannelFragment) activity.getCurrentFragment();
		Class<?> coupon = Class.forName("com.alrarix.m.app.view.cms.CMSCouponEvent");
		await(() -> page.channel != null && ChannelFragmentTest.picture(page, coupon) != null);
		assertEquals("Mother and baby", page.channel.title);
		StartTest.tap(ChannelFragmentTest.picture(page, coupon));
		String userId = String.valueOf(UserSession.getInstance().getUserId());
		// Both levels are read with optJSONObject, so the wait does not throw before the record is
		// written; getJSONObject afterwards finds them present.
		await(() -> server.state.data.optJSONObject("_received") != null
				&& server.state.data.optJSONObject("_received").optJSONObject(userId) != null);
		JSONObject received = server.state.data.getJSONObject("_received").getJSONObject(userId).getJSONArray("list").getJSONObject(0);
		assertEquals(601, received.getInt("id"));
	}
}
