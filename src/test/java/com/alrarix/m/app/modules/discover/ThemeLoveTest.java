/*
 * Exercises love and want on theme detail pages against ShopServer. Loving a theme with the tools
 * row's check box puts it in route mylove, and a second tap removes it. A mylove row holds two
 * themes, and each half opens its own detail page. Wanting theme 503 raises its count by one and
 * disables the button. The product row of theme 501 and the activity row of theme 502 open their
 * pages with the right ids. The tapRow, loveBox and wantText helpers find a row by entity type in
 * the detail list through CommentReplyTest.row, then act on one view inside it.
 */
package com.alrarix.m.app.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.modules.usercenter.MyCommentListFragment;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.frame.ResourceUtil;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;
import com.alrarix.m.app.view.discover.ThemeActivityEntity;
import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;
import com.alrarix.m.app.view.discover.ThemeProductEntity;
import com.alrarix.m.app.view.discover.ThemeProductWantEntity;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;
import com.alrarix.m.app.view.usercenter.MyLoveItemEntity;
import com.alrarix.m.app.entity.MyCommentType;

import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.ChannelFragment;
import com.alrarix.m.app.modules.product.ProductDetailFragment;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Loving a theme on its detail page (route themedetail) shows it in my loves (route mylove); unloving drops it. Wanting a theme, its product and activity links. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLoveTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Called only so the server runs before the first request; the returned server is not
		// kept.
		ShopServer.shared();
	}

	@Before
	public void logIn() throws Exception {
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		// Every test starts logged in, since love and want both need a user.
		DiscoverScreensTest.await(() -> UserSession.getInstance().isLoggedIn());
	}

	/** The love check box of the detail's tools row, as the list shows it. */
	static View loveBox(ThemeDetailFragment detail) {
		// Only the first tools entity is used; the check box is looked up in the row view the list
		// builds for it.
		return CommentReplyTest.row(detail, DiscoverScreensTest.items(detail, ThemeDetailToolEntity.class).get(0)).findViewById(R.id.like_chk);
	}

	@Test
	public void lovingAThemeListsItInMyLovesAndUnlovingDropsIt() throws Exception {
		ThemeDetailFragment detail = DiscoverScreensTest.openTheme(502);
		DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
		// The tap toggles the love state; the test waits for the theme model to follow before
		// checking the loves list.
		DiscoverScreensTest.await(() -> detail.theme.isLoved);
		BaseListFragment loves = (BaseListFragment) DiscoverScreensTest.open("mylove");
		DiscoverScreensTest.await(() -> DiscoverScreensTest.loved(loves).contains(502L));

		// A second tap on the same box toggles the love off again.
		DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
		DiscoverScreensTest.await(() -> !detail.theme.isLoved);
		// The loves list is checked right after the model changes, without an await, so it must
		// already have dropped theme 502.
		assertFalse(DiscoverScreensTest.loved(loves).contains(502L));
		// A fresh detail page confirms the unlove was stored on the server.
		assertFalse(DiscoverScreensTest.openTheme(502).theme.isLoved);
	}

	@Test
	public void bothThemesOfAMyLovesRowOpenTheirDetail() throws Exception {
		// Themes 501 and 503 are loved in turn so the loves list has at least two entries to pair
		// into one row.
		for (long id : new long[] {501, 503}) {
			ThemeDetailFragment detail = DiscoverScreensTest.openTheme(id);
			DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
			DiscoverScreensTest.await(() -> detail.theme.isLoved);
		}
		BaseListFragment loves = (BaseListFragment) DiscoverScreensTest.open("mylove");
		DiscoverScreensTest.await(() -> DiscoverScreensTest.loved(loves).size() >= 2);
		// The loop skips leading entries of other types until the first paired row. It has no
		// bound, so the list must hold a MyLoveItemEntity.
		int position = 0;
		while (!(loves.adapter.getItem(position) instanceof MyLoveItemEntity)) {
			position++;
		}
		// pair.themes holds the two themes in row order: element 0 is the left half and element 1
		// the right half.
		MyLoveItemEntity pair = (MyLoveItemEntity) loves.adapter.getItem(position);
		for (int side = 0; side < 2; side++) {
			// The list view and row are fetched again on each pass, since opening the first detail
			// may rebuild the shown rows.
			ListView rows = loves.listView.getRefreshableView();
			View row = StartTest.shownRow(rows, position + rows.getHeaderViewsCount());
			View half = row.findViewById(side == 0 ? R.id.left_theme_layout : R.id.right_theme_layout);
			DiscoverScreensTest.tap(half::performClick);
			// The tap starts a new activity; its intent is read from the loves screen and opened
			// as a ThemeDetailFragment.
			ThemeDetailFragment opened = (ThemeDetailFragment) DiscoverScreensTest.open(shadowOf(loves.getActivity()).getNextStartedActivity());
			// A non-null themeComments is used as the sign that the opened detail has finished
			// loading its theme.
			DiscoverScreensTest.await(() -> opened.themeComments != null);
			assertEquals(((Theme) pair.themes.get(side)).themeId, opened.theme.themeId);
		}
	}

	/** Taps the view of the first row of that type in the detail's list and opens the screen that it starts. */
	static BaseFragment tapRow(ThemeDetailFragment detail, Class<?> type, int view) {
		// Only the first entity of the given type is used, so a page with several such rows is
		// tapped on its first.
		View row = CommentReplyTest.row(detail, DiscoverScreensTest.items(detail, type).get(0));
		DiscoverScreensTest.tap(() -> row.findViewById(view).performClick());
		Intent started = shadowOf(detail.getActivity()).getNextStartedActivity();
		// Returns null when the tap starts no activity, as the want button does.
		return started == null ? null : DiscoverScreensTest.open(started);
	}

	/** The words of the want row, as the list shows it. */
	static String wantText(ThemeDetailFragment detail) {
		View row = CommentReplyTest.row(detail, DiscoverScreensTest.items(detail, ThemeProductWantEntity.class).get(0));
		// onScreen makes sure the label is actually displayed before its text is read.
		return ((TextView) StartTest.onScreen(row.findViewById(R.id.want_detail_tv))).getText().toString();
	}

	@Test
	public void wantingAThemeCountsOnceAndItsProductAndActivityOpenTheirPages() throws Exception {
		ThemeDetailFragment detail = DiscoverScreensTest.openTheme(503);
		// The seeded count for theme 503 is 7, and the test checks it rises to exactly 8.
		assertEquals("7 people want it", wantText(detail));
		// Wanting opens no other page, so tapRow returns null.
		assertNull(tapRow(detail, ThemeProductWantEntity.class, R.id.want_btn));
		DiscoverScreensTest.await(() -> detail.theme.isWantBuy);
		// A newly opened page reads the stored want state and count from the server, not the first
		// page's model.
		ThemeDetailFragment again = DiscoverScreensTest.openTheme(503);
		assertTrue(again.theme.isWantBuy);
		assertEquals("8 people want it", wantText(again));
		// The want button is disabled once the theme is wanted, which is what keeps the count from
		// rising twice.
		assertFalse(CommentReplyTest.row(again, DiscoverScreensTest.items(again, ThemeProductWantEntity.class).get(0)).findViewById(R.id.want_btn).isEnabled());

		// The product row's buy button opens the product detail with the item id as a string
		// argument.
		ProductDetailFragment product = (ProductDetailFragment) tapRow(DiscoverScreensTest.openTheme(501), ThemeProductEntity.class, R.id.buy_btn);
		assertEquals("1001", product.getArguments().getString("itemId"));

		ChannelFragment activity = (ChannelFragment) tapRow(DiscoverScreensTest.openTheme(502), ThemeActivityEntity.class, R.id.buy_btn);
		// The activity id is read with get and toString, so the check does not depend on the
		// argument's stored type.
		assertEquals("15", activity.getArguments().get("activityId").toString());
	}

}
