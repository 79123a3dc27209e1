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
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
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

/** Loving a theme on its detail page (route themedetail) shows it in my loves (route mylove); unloving drops it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLoveTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Before
	public void logIn() throws Exception {
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		DiscoverScreensTest.await(() -> UserSession.getInstance().isLoggedIn());
	}

	/** The love check box of the detail's tools row, as the list shows it. */
	static View loveBox(ThemeDetailFragment detail) {
		int position = detail.items.indexOf(DiscoverScreensTest.items(detail, ThemeDetailToolEntity.class).get(0));
		return detail.adapter.getView(position, null, detail.listView.getRefreshableView()).findViewById(R.id.like_chk);
	}

	@Test
	public void lovingAThemeListsItInMyLovesAndUnlovingDropsIt() throws Exception {
		ThemeDetailFragment detail = DiscoverScreensTest.openTheme(502);
		DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
		DiscoverScreensTest.await(() -> detail.theme.isLoved);
		BaseListFragment loves = (BaseListFragment) DiscoverScreensTest.open("mylove");
		DiscoverScreensTest.await(() -> DiscoverScreensTest.loved(loves).contains(502L));

		DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
		DiscoverScreensTest.await(() -> !detail.theme.isLoved);
		assertFalse(DiscoverScreensTest.loved(loves).contains(502L));
		assertFalse(DiscoverScreensTest.openTheme(502).theme.isLoved);
	}

	/** A row of my loves holds two themes; tapping either side opens that theme's detail. */
	@Test
	public void eitherThemeOfALovedPairOpensItsDetail() throws Exception {
		for (long id : new long[] { 501, 503 }) {
			ThemeDetailFragment detail = DiscoverScreensTest.openTheme(id);
			DiscoverScreensTest.tap(() -> loveBox(detail).performClick());
			DiscoverScreensTest.await(() -> detail.theme.isLoved);
		}
		BaseListFragment loves = (BaseListFragment) DiscoverScreensTest.open("mylove");
		DiscoverScreensTest.await(() -> DiscoverScreensTest.loved(loves).containsAll(java.util.Arrays.asList(501L, 503L)));
		MyLoveItemEntity pair = (MyLoveItemEntity) DiscoverScreensTest.items(loves, MyLoveItemEntity.class).get(0);
		int at = 0;
		while (loves.adapter.getItem(at) != pair) {
			at++;
		}
		View row = loves.adapter.getView(at, null, loves.listView.getRefreshableView());
		int[] sides = { R.id.left_theme_layout, R.id.right_theme_layout };
		for (int i = 0; i < 2; i++) {
			View side = row.findViewById(sides[i]);
			Intent started = UserCenterTest.started(() -> side.performClick());
			assertEquals("themedetail", started.getStringExtra("identifier"));
			assertEquals(((Theme) pair.themes.get(i)).themeId, started.getSerializableExtra("themeId"));
		}
	}
}
