/*
 * Tests the discover screens and provides helpers that CommentReplyTest imports. open builds a
 * NativeActivity for a route or intent and returns its current fragment. items filters a list
 * fragment's adapter by entity type, and shownComments, loved and texts map those entities to
 * comment texts or theme ids. User actions pass through tap, whose one-second looper advance and
 * 600 ms real-time spacing keep the app's throttle from dropping them. Conditions are polled by
 * await, and each test starts logged in as the first test account through the @Before method.
 */
package com.alrarix.m.app.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.modules.usercenter.MyCommentListFragment;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.frame.ResourceUtil;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;
import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;
import com.alrarix.m.app.view.usercenter.MyLoveItemEntity;
import com.alrarix.m.app.entity.MyCommentType;

import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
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

/** The discover screens (themeindex, themelist, themedetail, mylove, mycomment) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {

	/** Seeded once: the app keeps its registered device across the tests of this class. */
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Before
	public void logIn() throws Exception {
		// Runs before every test; await blocks until the asynchronous login is reported.
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	/**
	 * Fails after 20 s of real time; until then it idles the main looper and sleeps 20 ms between
	 * checks.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * One timestamp for every tap in both discover test classes, since both call this method; it
	 * is 0 before the first tap.
	 */
	private static long lastTap;

	/**
	 * A user's tap: a second after the last one. The app drops taps within its 500 ms throttle
	 * window, which it measures by System.currentTimeMillis: the real clock (Robolectric leaves
	 * app classes uninstrumented), not the test's looper clock, so a real 600 ms must pass too.
	 */
	static void tap(Runnable click) {
		// Runs messages that the previous action posted with a delay of up to one second of looper
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		long wait = lastTap + 600 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				// Rethrown as an AssertionError so tap declares no exception and can be called
				// from helpers that declare none, such as send.
				throw new AssertionError(e);
			}
		}
		click.run();
		lastTap = System.currentTimeMillis();
	}

	/** A user's long press on the row shown at the position. */
	static void longPress(ListView rows, int position) {
		// StartTest.shownRow resolves the position, header views included, to the row on screen.
		View row = StartTest.shownRow(rows, position);
		tap(row::performLongClick);
	}

	static BaseFragment open(Intent intent) {
		// setup runs create, start and resume before the current fragment is read.
		return (BaseFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get().getCurrentFragment();
	}

	static BaseFragment open(String route) {
		return open(Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), route));
	}

	/**
	 * list.adapter must already be set. Matches keep adapter order and include subclasses of type.
	 */
	static List<Object> items(BaseListFragment list, Class<?> type) {
		List<Object> found = new ArrayList<Object>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			if (type.isInstance(list.adapter.getItem(i))) {
				found.add(list.adapter.getItem(i));
			}
		}
		return found;
	}

	@Test
	public void themesTabListsThemesAndOpensADetail() throws Exception {
		ThemesFragment themes = (ThemesFragment) open("themeindex");
		shadowOf(Looper.getMainLooper()).idle();
		// the latest/hot tabs switch the pages
		tap(StartTest.onScreen(themes.getView().findViewById(R.id.tab_send_rb))::performClick);
		// The send tab selects page 1, and the receive tab switches back to page 0.
		assertEquals(1, themes.pager.getCurrentItem());
		tap(StartTest.onScreen(themes.getView().findViewById(R.id.tab_receive_rb))::performClick);
		assertEquals(0, themes.pager.getCurrentItem());
		// Page 0 of the pager adapter is taken as the latest list.
		ThemeListFragment latest = (ThemeListFragment) ((FragmentPagerAdapter) themes.pager.getAdapter()).getItem(0);
		// adapter is null until the list loads, so it is checked before its count.
		await(() -> latest.adapter != null && latest.adapter.getCount() > 0);
		ListView rows = latest.listView.getRefreshableView();
		// The first row past the headers is tapped, which starts the detail activity from the
		// host.
		tap(() -> StartTest.tapRow(rows, rows.getHeaderViewsCount()));
		Activity host = themes.getActivity();
		Intent started = shadowOf(host).getNextStartedActivity();
		ThemeDetailFragment detail = (ThemeDetailFragment) open(started);
		await(() -> detail.themeComments != null);
		// The detail must show the theme held first in the list's request values.
		assertEquals(((Theme) latest.request.values.get(0)).themeId, detail.theme.themeId);
	}

	static ThemeDetailFragment openTheme(long themeId) throws Exception {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "themedetail");
		// The theme id travels as a string extra.
		intent.putExtra("themeId", String.valueOf(themeId));
		ThemeDetailFragment detail = (ThemeDetailFragment) open(intent);
		// themeComments becoming non-null marks the comments as loaded.
		await(() -> detail.themeComments != null);
		return detail;
	}

	static List<Long> loved(BaseListFragment loves) {
		List<Long> ids = new ArrayList<Long>();
		for (Object row : items(loves, MyLoveItemEntity.class)) {
			// A love row can hold several themes; their ids are flattened in row order.
			for (Object theme : ((MyLoveItemEntity) row).themes) {
				ids.add(((Theme) theme).themeId);
			}
		}
		return ids;
	}

	/** Taps the collapsed comment bar (it opens the input), types the text and taps send. */
	static void comment(ThemeDetailFragment detail, String text) {
		CommentInputViewManager input = detail.commentInputViewManager;
		// show is called with the listener's own text and listener, so the input is visible before
		// the text is typed.
		tap(() -> input.show(input.getListener().text, input.getListener().listener));
		input.getInput().setText(text);
		// The send button is found from the root view of the input's parent.
		View send = ((View) input.getInput().getParent()).getRootView().findViewById(R.id.send_btn);
		tap(StartTest.onScreen(send)::performClick);
	}

	static List<String> shownComments(ThemeDetailFragment detail) {
		List<String> texts = new ArrayList<String>();
		for (Object row : items(detail, ThemeDetailCommentEntity.class)) {
			texts.add(((ThemeDetailCommentEntity) row).content);
		}
		return texts;
	}

	static MyCommentListFragment myIssuedComments() throws Exception {
		BaseFragment mine = open("mycomment");
		ViewPager pager = (ViewPager) mine.getActivity().findViewById(R.id.mycomment_viewpager);
		// Idling lets the pager set up its adapter before getItem is called.
		shadowOf(Looper.getMainLooper()).idle();
		// Page 1 is taken as the issued tab, and the commentType check confirms it.
		MyCommentListFragment issued = (MyCommentListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		assertEquals(MyCommentType.MyCommentTypeSend, issued.commentType);
		return issued;
	}

	static List<String> texts(MyCommentListFragment list) {
		List<String> texts = new ArrayList<String>();
		for (Object row : items(list, MyCommentItemEntity.class)) {
			// Each row's text is its comment.commentContent.
			texts.add(((MyCommentItemEntity) row).comment.commentContent);
		}
		return texts;
	}

}
