/*
 * Exercises the user centre route for a logged-in account: the summary counts, the daily check-in,
 * the coupon and follow flow from the Me tab, and the screen every entry opens. The class also
 * holds helpers that other tests import. await polls a condition while pumping the main looper,
 * logIn goes through AccountBiz and waits for the session, and started() taps something and
 * returns the intent it launched. The tests depend on the server's fixed account data, such as 120
 * points and a 5-point check-in reward. find walks the view tree to reach UserHeaderView, whose
 * child indices tapCheckIn and everyEntryOpensItsPage both rely on.
 */
package com.alrarix.m.app.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ChannelFragment;
import com.alrarix.m.app.base.ChannelFragmentTest;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.TitleDetailEntity;
import com.alrarix.m.app.view.usercenter.UserHeaderView;
import com.frame.ResourceUtil;
import com.alrarix.m.stub.ShopServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user centre tab (route center) for a logged-in user against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	/**
	 * Makes sure the shared server is up before any login.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	/**
	 * Polls every 20 ms and idles the main looper each round so posted callbacks run. It fails
	 * with "timed out" after 20 seconds, and returns at once, without idling, when the condition
	 * is already true.
	 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			// The deadline is checked before idling, so a condition that never holds fails the
			// test instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * The SimpleCallback's result is not inspected; success is seen only through UserSession, so a
	 * rejected login shows up as the await timeout.
	 */
	public static void logIn(String mobile, String password) throws InterruptedException {
		AccountBiz.dispatch(new SimpleCallback(), mobile, password);
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void centreShowsCountsAndChecksInOncePerDay() throws Exception {
		logIn("13800000001", "secret-1");
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "center");
		NativeActivity host = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		UserCenterFragment centre = (UserCenterFragment) host.getCurrentFragment();
		// The summary loads asynchronously after setup.
		await(() -> centre.userSummary != null);
		assertEquals(120, centre.userSummary.integralCount);
		assertEquals(5, centre.userSummary.checkInIntegral);
		assertEquals("Alice", centre.userHeader.userInfo.nick);

		// The first check-in adds the reward: 120 + 5 = 125.
		tapCheckIn(host);
		await(() -> centre.userSummary.integralCount == 125);
		// A second tap on the same day must add nothing; sleeping 500 ms and idling gives any
		// reply time to land before the count is checked again for 125.
		tapCheckIn(host);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(125, centre.userSummary.integralCount);
	}

	/** Taps the list row titled with this string resource. */
	private static void tapRow(ListView rows, int title) {
		// Only IconTitleEntity and TitleDetailEntity rows have titles; any other row yields null
		// and never matches. The index comes from the ListView's own adapter, which includes
		// header views when there are any, so no header offset is added, unlike
		// SettingTest.tapRow.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object item = rows.getAdapter().getItem(i);
			String text = item instanceof IconTitleEntity ? ((IconTitleEntity) item).title : item instanceof TitleDetailEntity ? ((TitleDetailEntity) item).title : null;
			if (ResourceUtil.getString(title).equals(text)) {
				StartTest.tapRow(rows, i);
				return;
			}
		}
		// The failure message is the title that was not found.
		throw new AssertionError(ResourceUtil.getString(title));
	}

	/** My coupon's "To third party exchange" shows CMS page 476: its coupon, received, and its goods, followed, count on the Me tab. */
	@Test
	public void thirdPartyExchangeCouponAndAFollowedGoodsCountOnTheMeTab() throws Exception {
		logIn("13800000001", "secret-1");
		ActivityController<TabActivity> tabs = StartTest.tabs();
		StartTest.tap(StartTest.tab(tabs.get(), R.string.me));
		UserCenterFragment centre = (UserCenterFragment) tabs.get().getCurrentFragment();
		await(() -> centre.userSummary != null);
		// The counts are recorded first so the final check is relative: one coupon received and
		// one goods followed give coupons + 1 and follows + 1.
		int coupons = centre.userSummary.couponCount;
		long follows = centre.userSummary.followCount;
		// Waits longer than the 500 ms click throttle before tapping the coupon row.
		Thread.sleep(600);
		tapRow(centre.listView.getRefreshableView(), R.string.my_coupon);
		Activity mine = StartTest.next(tabs.get(), 5000);
		StartTest.tapText(mine.getWindow().getDecorView(), ResourceUtil.getString(R.string.to_third_party_exchange));
		NativeActivity exchange = (NativeActivity) StartTest.next(mine, 5000);
		ChannelFragment page = (ChannelFragment) exchange.getCurrentFragment();
		// The coupon card class is loaded by name; waiting for its picture means the page's CMS
		// floors have loaded.
		Class<?> card = Class.forName("com.alrarix.m.app.view.cms.CMSCouponEvent");
		await(() -> ChannelFragmentTest.picture(page, card) != null);
		StartTest.screenshot(exchange, "third_party_exchange");
		assertNotNull(StartTest.shownText(exchange.getWindow().getDecorView(), "Exchange picks")); // a floor of page 476
		StartTest.tap(ChannelFragmentTest.picture(page, card));
		StartTest.tapText(exchange.getWindow().getDecorView(), "Fish oil capsules");
		Activity product = StartTest.next(exchange, 5000);
		// Taps the product's collection control, which should add one to the follow count.
		StartTest.tap(product.findViewById(R.id.collection_layout));

		// Pausing and resuming the tab host makes the centre reload its summary, so the new counts
		// appear.
		tabs.pause().resume();
		await(() -> centre.userSummary.couponCount == coupons + 1 && centre.userSummary.followCount == follows + 1);
		ListView rows = centre.listView.getRefreshableView();
		StartTest.shownRow(rows, rows.getHeaderViewsCount()); // scrolled back up to the user's header
		StartTest.screenshot(tabs.get(), "me_counts");
		assertNotNull(StartTest.shownText(tabs.get().getWindow().getDecorView(), ResourceUtil.getString(R.string.user_header_follows, follows + 1)));
	}

	/** Taps the header's check-in button, shown with a size. */
	private static void tapCheckIn(NativeActivity host) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// The header's child 4 is the counts row and its child 0 is the check-in button, the same
		// layout the links table below assumes; a change to UserHeaderView's child order breaks
		// both.
		View checkIn = ((ViewGroup) find(host.getWindow().getDecorView(), UserHeaderView.class).getChildAt(4)).getChildAt(0);
		StartTest.tap(checkIn);
	}

	/**
	 * Depth-first search that returns the first view of the type, the root included, or null when
	 * none is found.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the tap and returns the page the app opened (the tab host it also starts, as no tab page is open here, left aside). */
	public static Intent started(Runnable tap) throws InterruptedException {
		// Sleeps past the click throttle, taps, then idles so the start is recorded.
		Thread.sleep(600);
		tap.run();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = null;
		// Drains every recorded start and keeps the last one that is not the "maintab" host. For
		// example, starts of [maintab, setting] give setting; if only the host or nothing was
		// started, the assertion below fails.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			started = "maintab".equals(next.getStringExtra("identifier")) ? started : next;
		}
		assertNotNull(started);
		return started;
	}

	@Test
	public void everyEntryOpensItsPage() throws Exception {
		logIn("13800000001", "secret-1");
		NativeActivity host = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "center")).setup().get();
		UserCenterFragment centre = (UserCenterFragment) host.getCurrentFragment();
		UserHeaderView header = find(host.getWindow().getDecorView(), UserHeaderView.class);
		ListView rows = centre.listView.getRefreshableView();
		ViewGroup counts = (ViewGroup) header.getChildAt(4); // check-in, points, follows, settings
		// tapped view or row title -> route, and where the page takes one, its parameter
		Object[][] links = { { header.getChildAt(0), "userinfo" }, { counts.getChildAt(1), "mypoint" }, { counts.getChildAt(2), "followlist" },
				{ counts.getChildAt(3), "setting" }, { host.findViewById(R.id.wait_pay_tab), "orderlist", "ordertabindex", 1 },
				{ host.findViewById(R.id.wait_ship_tab), "orderlist", "ordertabindex", 2 }, { host.findViewById(R.id.wait_receive_tab), "orderlist", "ordertabindex", 3 },
				{ host.findViewById(R.id.wait_comment_tab), "orderlist", "ordertabindex", 4 }, { R.string.my_order, "orderlist", "ordertabindex", null },
				{ R.string.welfare_entry, "welfare" }, { R.string.my_coupon, "coupon" }, { R.string.friend_invite, "invitation" },
				{ R.string.my_comment, "mycomment" }, { R.string.my_love, "mylove" }, { R.string.setting_feedback, "feedback" },
				{ R.string.setting_contact_us, "activity", "activityId", "871" }, { R.string.setting_about_sfht, "aboutapp" } };
		Intent userInfo = null;
		for (Object[] link : links) {
			// View entries are clicked directly; Integer entries are string resource ids of centre
			// rows.
			Intent started = started(() -> {
				if (link[0] instanceof View) {
					((View) link[0]).performClick();
				} else {
					tapRow(rows, (Integer) link[0]);
				}
			});
			assertEquals(link[1], started.getStringExtra("identifier"));
			// Longer entries name an extra and its expected value; the my-order entry expects
			// null, so that extra must be absent or null.
			if (link.length > 2) {
				assertEquals(link[1].toString(), link[3], started.getExtras().get((String) link[2]));
			}
			// Keeps the first captured intent, the userinfo page opened from header child 0, for
			// the address check below.
			userInfo = userInfo == null ? started : userInfo;
		}
		// the delivery addresses are reached through the user info page
		NativeActivity info = Robolectric.buildActivity(NativeActivity.class, userInfo).setup().get();
		// The user info page is a BaseListFragment, so its rows are found by title in the same way
		// as the centre's.
		ListView infoRows = ((BaseListFragment) info.getCurrentFragment()).listView.getRefreshableView();
		assertEquals("recaddrmanage", started(() -> tapRow(infoRows, R.string.my_address)).getStringExtra("identifier"));
	}
}
