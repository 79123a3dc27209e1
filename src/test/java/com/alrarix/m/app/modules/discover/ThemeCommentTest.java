/*
 * Checks the theme detail comment flow on theme 501 against ShopServer. An empty comment is
 * refused with a toast and changes no count. A real comment appears on the detail page, in the
 * user's issued comments and on a freshly opened detail page. A long-press delete then removes it
 * from all three. Each test first logs in through AccountBiz and waits for the session, so posting
 * and deleting run as a logged-in user.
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments on a theme's detail page (route themedetail) and in my comments (route mycomment). A JVM of its own: the app's EventBus keeps the first Application. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeCommentTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Called only so the server runs before the first request; the returned server is not
		// kept.
		ShopServer.shared();
	}

	@Before
	public void logIn() throws Exception {
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		// Login runs asynchronously; waiting on the session keeps every test from starting while
		// still logged out.
		DiscoverScreensTest.await(() -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void emptyCommentIsStoppedAndAPublishedOneShowsInThemeAndMineUntilDeleted() throws Exception {
		ThemeDetailFragment detail = DiscoverScreensTest.openTheme(501);
		// The count is captured before the empty attempt, so a later reopen can prove nothing
		// reached the server.
		int count = detail.theme.commentCount;
		DiscoverScreensTest.comment(detail, "");
		// Only the latest toast is compared, so the refusal message must be the last one shown.
		assertEquals(ResourceUtil.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
		// A fresh detail page reloads the theme, so an equal count means the empty comment never
		// reached the server.
		assertEquals(count, DiscoverScreensTest.openTheme(501).theme.commentCount);

		DiscoverScreensTest.comment(detail, "Worth every cent");
		DiscoverScreensTest.await(() -> DiscoverScreensTest.shownComments(detail).contains("Worth every cent"));
		// The issued-comments list is kept in a variable and checked again after the delete,
		// without reopening it.
		MyCommentListFragment mine = DiscoverScreensTest.myIssuedComments();
		DiscoverScreensTest.await(() -> DiscoverScreensTest.texts(mine).contains("Worth every cent"));
		// Reopening the theme checks that the server stores the comment, not only the open page's
		// list.
		assertTrue(DiscoverScreensTest.shownComments(DiscoverScreensTest.openTheme(501)).contains("Worth every cent"));

		ListView rows = detail.listView.getRefreshableView();
		// The first comment entity is taken as the one just posted; its index in detail.items plus
		// the header count gives the ListView position to long-press.
		int position = detail.items.indexOf(DiscoverScreensTest.items(detail, ThemeDetailCommentEntity.class).get(0));
		StartTest.screenshot(detail.getActivity(), "theme_detail");
		DiscoverScreensTest.longPress(rows, position + rows.getHeaderViewsCount());
		Dialog confirm = ShadowDialog.getLatestDialog();
		// right_btn of the latest dialog is the confirm choice.
		DiscoverScreensTest.tap(() -> confirm.findViewById(ResourceIds.right_btn).performClick());
		// The detail list must end empty, so theme 501 has to start this test without other
		// comments shown.
		DiscoverScreensTest.await(() -> DiscoverScreensTest.shownComments(detail).isEmpty());
		// No await precedes this check, so the issued list must already have dropped the comment
		// by the time the detail list is empty.
		assertFalse(DiscoverScreensTest.texts(mine).contains("Worth every cent"));
		assertFalse(DiscoverScreensTest.shownComments(DiscoverScreensTest.openTheme(501)).contains("Worth every cent"));
	}

}
