/*
 * Drives the settings screen end to end on Robolectric. It logs in against the shared ShopServer,
 * opens the user centre route, and follows its settings entry into a second NativeActivity. From
 * there it clears the cache, checks the about page's version row and logs out. tapRow finds a
 * settings row by entity type and optional title, clicks it and confirms the dialog that row
 * opens, so every row tapped through it must open a confirm dialog. The user centre host stays
 * alive throughout, so after logout a pause and resume shows whether its header still holds the
 * previous user's data.
 */
package com.alrarix.m.app.modules.usercenter;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.setting.AboutUsFragment;
import com.alrarix.m.app.modules.setting.SettingFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.TextContentEntity;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (route setting) opened from the user centre: clear cache, about, and logout back to the logged-out centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * Starts or reuses the shared server once per class, before any test logs in.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	/**
	 * Walks adapter positions and adds the ListView's header count only when tapping, because the
	 * adapter's indices do not include header views. A null title matches the first row of the
	 * given type, here the only TextContentEntity row, which is logout. The cast to
	 * IconTitleEntity runs only for a non-null title, so titles must be given only with that type.
	 * Throws AssertionError when no row matches.
	 */
	static void tapRow(SettingFragment settings, Class<?> type, String title) throws InterruptedException {
		ListView rows = settings.listView.getRefreshableView();
		for (int i = 0; i < settings.adapter.getCount(); i++) {
			Object row = settings.adapter.getItem(i);
			if (type.isInstance(row) && (title == null || title.equals(((IconTitleEntity) row).title))) {
				// Clicks are throttled by wall-clock time (500 ms, shared by all listeners).
				Thread.sleep(600);
				// Runs pending main-looper work so the tap lands on a settled list.
				shadowOf(Looper.getMainLooper()).idle();
				StartTest.tapRow(rows, rows.getHeaderViewsCount() + i);
				// Presses the latest dialog's right button, so the tapped row must have opened a
				// dialog; otherwise an older dialog or null would be used.
				ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void clearsCacheShowsVersionAndLogsOutToTheLoggedOutCentre() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		ActivityController<NativeActivity> centreHost = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "center")).setup();
		UserCenterFragment centre = (UserCenterFragment) centreHost.get().getCurrentFragment();
		await(() -> centre.userSummary != null);
		// Holds the header's points view while it shows 120, so the same view can be checked for 0
		// after logout.
		TextView points = (TextView) StartTest.shownText(centreHost.get().getWindow().getDecorView(), ResourceUtil.getString(R.string.user_header_points, 120));

		// The click only records a start intent; started() captures it and the second
		// NativeActivity is then built from it by hand.
		Intent opened = UserCenterTest.started(StartTest.onScreen(StartTest.shownText(centreHost.get().getWindow().getDecorView(), ResourceUtil.getString(R.string.user_setting)))::performClick);
		Activity settingsHost = Robolectric.buildActivity(NativeActivity.class, opened).setup().get();
		SettingFragment settings = (SettingFragment) ((NativeActivity) settingsHost).getCurrentFragment();

		tapRow(settings, IconTitleEntity.class, ResourceUtil.getString(R.string.setting_clear_cache));
		assertEquals(ResourceUtil.getString(R.string.setting_already_clear), ShadowToast.getTextOfLatestToast());

		// The about page is built straight from its route, not through the settings row; its
		// second adapter item carries the app version as the subtitle.
		AboutUsFragment about = (AboutUsFragment) Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "aboutapp")).setup().get().getCurrentFragment();
		String version = settingsHost.getPackageManager().getPackageInfo(settingsHost.getPackageName(), 0).versionName;
		assertEquals(version, ((IconTitleEntity) about.adapter.getItem(1)).subtitle);

		tapRow(settings, TextContentEntity.class, null);
		// Logout finishes asynchronously, so the test waits first for the session to end, then for
		// the settings screen to finish itself.
		await(() -> !UserSession.getInstance().isLoggedIn());
		await(settingsHost::isFinishing);
		// Pausing and resuming the centre makes it refresh for the logged-out state before its
		// header is checked.
		centreHost.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(centre.userHeader.userInfo);
		// the header no longer shows the last user's numbers
		assertEquals(ResourceUtil.getString(R.string.user_header_points, 0), points.getText().toString());
	}
}
