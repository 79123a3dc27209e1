package com.alrarix.m.app.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover screens (themeindex, themelist, themedetail, mylove, mycomment) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {

	@Before
	public void logIn() throws Exception {
		ShopServer.shared();
		AccountBiz.dispatch(new SimpleCallback(), "13800000001", "secret-1");
		await(() -> UserSession.getInstance().isLoggedIn());
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A user's tap: a second after the last one (the app drops taps within its 500 ms throttle window). */
	static void tap(Runnable click) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		click.run();
	}

	static BaseFragment open(Intent intent) {
		return (BaseFragment) Robolectric.buildActivity(NativeActivity.class, intent).setup().get().getCurrentFragment();
	}

	static BaseFragment open(String route) {
		return open(Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), route));
	}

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
		ThemeListFragment latest = (ThemeListFragment) ((android.support.v4.app.FragmentPagerAdapter) themes.pager.getAdapter()).getItem(0);
		await(() -> latest.adapter != null && latest.adapter.getCount() > 0);
		ListView rows = latest.listView.getRefreshableView();
		System.out.println("HEADERS " + rows.getHeaderViewsCount() + " rows " + latest.adapter.getCount());
		tap(() -> rows.performItemClick(null, rows.getHeaderViewsCount(), 0));
		Activity host = themes.getActivity();
		Intent started = shadowOf(host).getNextStartedActivity();
		System.out.println("STARTED " + started + " " + (started == null ? null : started.getExtras()));
		ThemeDetailFragment detail = (ThemeDetailFragment) open(started);
		await(() -> detail.themeComments != null);
		assertEquals(((com.alrarix.m.app.entity.Theme) latest.request.values.get(0)).themeId, detail.theme.themeId);
	}
}
