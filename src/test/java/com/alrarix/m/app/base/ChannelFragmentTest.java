/*
 * Drives ChannelFragment pages in Robolectric while ShopServer is running. Each test builds a
 * NativeActivity or TabActivity from a Navigator route, then pumps the main looper between short
 * real sleeps until the page's channel, and where needed a priced row, has loaded. The helpers
 * look in two places: the tableLoader's cell models for data checks (priced, after, and picture's
 * match), and the rendered view tree for UITableViewCell rows to tap (cells, shown). A tap is
 * checked through the next started activity's "identifier" extra joined with its itemId or
 * activityId.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alrarix.app.R;
import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.modules.mall.MallSegmentFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.m.app.view.cms.CMSBifurcatedCell;
import com.alrarix.m.app.view.cms.CMSHproductsListCell;
import com.alrarix.m.app.view.cms.CMSImgTextCell;
import com.alrarix.m.app.view.cms.CMSImgsHorizontalLineCell;
import com.alrarix.m.app.view.cms.CMSImgsHorizontalLineItem;
import com.alrarix.m.app.view.cms.CMSLineTwoProductCell;
import com.alrarix.m.app.view.cms.CMSLineTwoProductItem;
import com.alrarix.m.app.view.cms.CMSSecondShopCell;
import com.alrarix.m.app.view.cms.CMSSectionTitleCell;
import com.alrarix.m.app.view.cms.CMSSingleGoodsCell;
import com.alrarix.m.app.view.cms.CMSSpikeTimeCell;
import com.alrarix.m.app.view.cms.CMSTabBarCell;
import com.alrarix.m.app.view.cms.SecondShopCellData;
import com.alrarix.m.app.view.cms.SingleGoodsItem;
import com.alrarix.m.app.view.cms.SpikeTimeItem;
import com.alrarix.m.app.view.cms.TabBarItem;
import com.alrarix.m.stub.ShopServer;
import com.prirero.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home tab (route index), the mall (route segmentmall), the Promo tab (route activity/831) and a page of every floor style (route activity/16) against the shop server stand-in: floors, live prices, coupon gate, pages by title, floor taps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelFragmentTest {
	@BeforeClass
	public static void seedServer() throws Exception {
		// Called once before any test in the class; the returned server is not kept because these
		// tests read only what the app shows.
		ShopServer.shared();
	}

	/**
	 * Builds the "index" route's activity, then polls at most 200 times, about five seconds of 25
	 * ms sleeps each followed by a looper idle. It stops once the channel is set and a priced row
	 * exists. On timeout it still returns the fragment, so the caller's assertions report the
	 * failure.
	 */
	private ChannelFragment openHome() throws InterruptedException {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "index");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		ChannelFragment home = (ChannelFragment) activity.getCurrentFragment();
		for (int i = 0; i < 200 && (home.channel == null || priced(home) == null); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return home;
	}

	/**
	 * Scans the loader's models in order and returns the first CMSLineTwoProductItem whose left
	 * item has a non-null hotDataInfo, the test's sign that prices are filled in. Returns null
	 * when no such row exists yet.
	 */
	private static CMSLineTwoProductItem priced(ChannelFragment home) {
		for (int i = 0; i < home.tableLoader.getCount(); i++) {
			CellModel cell = home.tableLoader.getItem(i);
			if (cell instanceof CMSLineTwoProductItem && ((CMSLineTwoProductItem) cell).leftItem.hotDataInfo != null) {
				return (CMSLineTwoProductItem) cell;
			}
		}
		return null;
	}

	@Test
	public void homeShowsTheServedFloorsWithLivePrices() throws Exception {
		ChannelFragment home = openHome();
		assertEquals("Home", home.channel.title);
		CMSLineTwoProductItem row = priced(home);
		assertNotNull(row);
		assertEquals("Hydrating face cream", row.leftItem.name);
		assertEquals(12900, row.leftItem.getFinalSellingPrice());
		// The flags are OR-ed over every model, so a SingleGoodsItem anywhere in the list passes
		// the check.
		boolean guess = false;
		for (int i = 0; i < home.tableLoader.getCount(); i++) {
			guess |= home.tableLoader.getItem(i) instanceof SingleGoodsItem;
		}
		assertTrue("guess-you-like floor filled from recommend", guess);

		// The Mall tab's bar shows its title and the search button, which opens the search gate.
		StartTest.screenshot(home.getActivity(), "mall_home");
		// StartTest.tap clicks the bar's right button layout.
		StartTest.tap(home.getActivity().findViewById(R.id.right_btn_layout));
		// getNextStartedActivity gives the intent the tap started, and its "identifier" extra
		// names the route that was opened.
		assertEquals("searchgate", shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("identifier"));
	}

	@Test
	public void receivingACouponLoggedOutOpensLogin() throws Exception {
		ChannelFragment home = openHome();
		// The coupon event class is passed to picture, which matches it against only the first
		// event of each image-line floor.
		View coupon = picture(home, Class.forName("com.alrarix.m.app.view.cms.CMSCouponEvent"));
		assertNotNull("no coupon cell on the home page", coupon);
		StartTest.tap(coupon);
		// Any started activity passes; its class is not checked here.
		assertNotNull("login opened", shadowOf(home.getActivity()).getNextStartedActivity());
	}

	/** The picture of the image-line floor whose first event is of this kind, scrolled into view; null until the page has one. */
	public static View picture(ChannelFragment page, Class<?> event) {
		// The real ListView inside the pull-to-refresh wrapper. Model index i maps to list
		// position i plus the header view count when shownRow is asked for that row.
		ListView rows = ((PullToRefreshListView) page.tableView.findViewById(ResourceIds.ssn_list_view)).getRefreshableView();
		for (int i = 0; i < page.tableLoader.getCount(); i++) {
			CellModel cell = page.tableLoader.getItem(i);
			if (cell instanceof CMSImgsHorizontalLineItem && event.isInstance(((CMSImgsHorizontalLineItem) cell).events[0])) {
				// A shown row may hold several UITableViewCells, so the whole subtree is walked
				// and the cell bound to this exact model is chosen by identity.
				for (UITableViewCell row : cells(StartTest.shownRow(rows, i + rows.getHeaderViewsCount()), new ArrayList<UITableViewCell>())) {
					if (row.getCellModel() == cell) {
						// The container's first child is cast to DisplayImgView and its big image
						// is returned. Only events[0] decides the match, so a floor whose later
						// events are of this kind is skipped.
						return ((DisplayImgView) ((ViewGroup) row.findViewById(R.id.container)).getChildAt(0)).getBigImg();
					}
				}
			}
		}
		return null;
	}

	@Test
	public void mallShowsTheHomeAndTheActivitiesAsPages() throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "segmentmall");
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		MallSegmentFragment mall = (MallSegmentFragment) activity.getCurrentFragment();
		List pages = mall.getFragments();
		assertEquals(5, pages.size()); // index, activity 15, 13, 14, y
		RadioGroup titles = (RadioGroup) activity.findViewById(ResourceIds.orderlist_radiogroup);
		// Clicking the third title switches the mall's current page; that page is expected to be
		// the "Beauty" channel.
		titles.getChildAt(2).performClick();
		ChannelFragment beauty = (ChannelFragment) mall.getCurrentFragment();
		// Only the channel title is needed here, so the loop waits for the channel and not for
		// prices.
		for (int i = 0; i < 200 && beauty.channel == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Beauty", beauty.channel.title);
	}

	@Test
	public void promoTabShowsPage831AndAGoodsTapOpensItsProductPage() throws Exception {
		TabActivity tabs = StartTest.tabs().get();
		StartTest.tap(StartTest.tab(tabs, R.string.promo));
		ChannelFragment promo = (ChannelFragment) tabs.getCurrentFragment();
		// Up to 800 rounds, about 20 seconds, because the tab may need longer to get both its
		// channel and a priced row.
		for (int i = 0; i < 800 && (promo.channel == null || priced(promo) == null); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Promotions", promo.channel.title);
		// The first two-product row is brought on screen so it appears in the screenshot.
		StartTest.onScreen(shown(promo, CMSLineTwoProductCell.class, 0));
		StartTest.screenshot(tabs, "promo-tab");
		// This is the file's own tap, which clicks a UITableViewCell as a list item, so the list's
		// item click handler opens the product.
		tap(StartTest.onScreen(shown(promo, CMSSingleGoodsCell.class, 0))); // the deal of the day
		Intent opened = shadowOf(tabs).getNextStartedActivity();
		// Identifier and itemId are joined so that one string comparison checks both the route and
		// the item.
		assertEquals("detail:1006", opened.getStringExtra("identifier") + ":" + opened.getExtras().get("itemId"));
	}

	/**
	 * Depth-first pre-order walk that appends every UITableViewCell, nested ones included, to out
	 * and returns it. A view that is not a ViewGroup ends the loop at once, because the type test
	 * comes first in the condition.
	 */
	private static List<UITableViewCell> cells(View view, List<UITableViewCell> out) {
		if (view instanceof UITableViewCell) {
			out.add((UITableViewCell) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			cells(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	/** The n-th row of this kind on screen. */
	private static UITableViewCell shown(ChannelFragment page, Class<?> kind, int n) {
		// n counts down on each match, so n = 0 returns the first match and n = 1 the second, in
		// view-tree order.
		for (UITableViewCell cell : cells(page.getView(), new ArrayList<UITableViewCell>())) {
			if (kind.isInstance(cell) && n-- == 0) {
				return cell;
			}
		}
		// Throwing lets shown serve as an assertion, which the floor-style loop relies on.
		throw new AssertionError(kind.getSimpleName() + " not shown");
	}

	/** A row is tapped as the list taps it, any other view as itself. */
	private static void tap(View view) throws InterruptedException {
		// Sleeps 600 ms of real time before the click.
		Thread.sleep(600);
		if (view instanceof UITableViewCell) {
			// A row must be a direct child of its ListView. performItemClick gets the position
			// from getPositionForView, so the list's listener receives the row's real position.
			ListView list = (ListView) view.getParent();
			list.performItemClick(view, list.getPositionForView(view), 0);
		} else {
			view.performClick();
		}
		// Idling runs the posted work, so a started activity is recorded before the caller reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the model just after the first model of the given kind, such as the row that follows
	 * a tab bar. Returns null when no model of that kind exists.
	 */
	private static CellModel after(ChannelFragment page, Class<?> kind) {
		for (int i = 0; i < page.tableLoader.getCount(); i++) {
			if (kind.isInstance(page.tableLoader.getItem(i))) {
				return page.tableLoader.getItem(i + 1);
			}
		}
		return null;
	}

	/**
	 * A 6000dp-tall screen lets the list lay out every floor at once, and shown can only find rows
	 * that have been laid out.
	 */
	@Test
	@Config(qualifiers = "h6000dp")
	public void everyFloorStyleShowsAndItsTapsOpenTheirLinks() throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "activity");
		// The "activity" route with activityId 16 is the page that holds every floor style.
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, intent.putExtra("activityId", "16")).setup().get();
		ChannelFragment page = (ChannelFragment) activity.getCurrentFragment();
		for (int i = 0; i < 800 && page.channel == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Every floor", page.channel.title);
		// shown throws for a kind that is missing, so this loop asserts that each style was
		// rendered.
		for (Class<?> kind : new Class<?>[] {CMSImgsHorizontalLineCell.class, CMSSectionTitleCell.class, CMSSingleGoodsCell.class, CMSTabBarCell.class,
				CMSLineTwoProductCell.class, CMSSecondShopCell.class, CMSSpikeTimeCell.class, CMSBifurcatedCell.class, CMSImgTextCell.class, CMSHproductsListCell.class}) {
			shown(page, kind, 0);
		}
		// The first child of content_list holds the product tiles. Its first tile and its last
		// tile (the "more" tile) are both tapped below.
		ViewGroup products = (ViewGroup) ((ViewGroup) shown(page, CMSHproductsListCell.class, 0).findViewById(R.id.content_list)).getChildAt(0);
		// Each pair is a view to tap and the expected "identifier:id" of the screen it opens.
		Object[][] taps = {
				{shown(page, CMSSectionTitleCell.class, 0).findViewById(R.id.cms_fast_buy_style1_nav_touch_area), "activity:13"},
				{shown(page, CMSSectionTitleCell.class, 1).findViewById(R.id.cms_fast_buy_style2_nav_touch_area), "activity:15"},
				{shown(page, CMSSingleGoodsCell.class, 0), "detail:1004"}, // the daily pick's row
				{StartTest.onScreen(shown(page, CMSSingleGoodsCell.class, 1).findViewById(R.id.other_action_btn)), "detail:1003"}, // flash sale: buy now
				{shown(page, CMSBifurcatedCell.class, 0).findViewById(R.id.left_image), "activity:15"},
				{shown(page, CMSBifurcatedCell.class, 0).findViewById(R.id.right_top_image), "detail:1001"},
				{shown(page, CMSBifurcatedCell.class, 0).findViewById(R.id.right_bottom_image), "activity:14"},
				{((ViewGroup) shown(page, CMSImgTextCell.class, 0).findViewById(R.id.rootview)).getChildAt(1), "activity:14"},
				{products.getChildAt(0), "detail:1002"},
				{products.getChildAt(products.getChildCount() - 1), "activity:15"}, // the theme's "more" tile
		};
		for (Object[] row : taps) {
			tap((View) row[0]);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			Bundle extras = opened.getExtras();
			// The key is itemId when present and activityId otherwise, so product links and
			// activity links compare in one format; for example, the bifurcated left image expects
			// "activity:15".
			assertEquals(row[1], opened.getStringExtra("identifier") + ":" + extras.get(extras.containsKey("itemId") ? "itemId" : "activityId"));
		}

		// another tab shows its goods, another hour or day of the flash sale its goods
		tap(((ViewGroup) ((ViewGroup) shown(page, CMSTabBarCell.class, 0).findViewById(R.id.h_scroll_title)).getChildAt(0)).getChildAt(1));
		// After the second tab is tapped, the model following the TabBarItem must be a two-product
		// row whose left item is 1004.
		assertEquals(1004, ((CMSLineTwoProductItem) after(page, TabBarItem.class)).leftItem.itemId);
		// Taps the second entry in the flash sale's time strip.
		tap(((ViewGroup) shown(page, CMSSecondShopCell.class, 0).findViewById(R.id.time_horizonta_lt)).getChildAt(1));
		// The model after SecondShopCellData is the SpikeTimeItem whose goods change with the
		// chosen time.
		assertEquals(1005, ((SpikeTimeItem) after(page, SecondShopCellData.class)).goods.itemId);
		// Taps the second entry of the check-able list, which again changes the goods shown.
		tap(((ViewGroup) ((ViewGroup) shown(page, CMSSecondShopCell.class, 0).findViewById(R.id.check_able_hlistview)).getChildAt(0)).getChildAt(1));
		assertEquals(1002, ((SpikeTimeItem) after(page, SecondShopCellData.class)).goods.itemId);
	}
}
