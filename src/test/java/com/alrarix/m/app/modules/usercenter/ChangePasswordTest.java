/*
 * Logs in, opens the security screen, and taps the row titled with the modify-password string. It
 * fills the old, new and confirm fields on the screen that row starts. Completing must finish that
 * screen with the success toast. A logout and a fresh login with the new password must then bring
 * back the same mobile. The server state is shared, so that user keeps the new password for any
 * test that follows.
 */
package com.alrarix.m.app.modules.usercenter;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Security (route security) opens the password change (resetpswd); the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	@BeforeClass
	public static void server() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		UserCenterTest.logIn("13800000002", "secret-2");
		ActivityController<NativeActivity> securityHost = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "security")).setup();
		BaseListFragment security = (BaseListFragment) securityHost.get().getCurrentFragment();
		ListView rows = security.listView.getRefreshableView();
		// Finds the row by its title, not its position. If no row matches, row stays -1 and the
		// tap lands one position before the first item.
		int row = -1;
		for (int i = 0; i < security.adapter.getCount(); i++) {
			Object item = security.adapter.getItem(i);
			if (item instanceof IconTitleEntity && ResourceUtil.getString(R.string.setting_modify_password).equals(((IconTitleEntity) item).title)) {
				row = i;
			}
		}
		// The adapter index plus the header rows gives the ListView position.
		StartTest.tapRow(rows, rows.getHeaderViewsCount() + row);
		// The edit screen is built from the intent the tapped row started.
		Activity editHost = Robolectric.buildActivity(NativeActivity.class, shadowOf(securityHost.get()).getNextStartedActivity()).setup().get();
		((EditText) editHost.findViewById(R.id.old_pswd_input_text)).setText("secret-2");
		((EditText) editHost.findViewById(R.id.pswd_input_text)).setText("secret-22");
		((EditText) editHost.findViewById(R.id.pswd_confirm_text)).setText("secret-22");
		// Reuses the nickname test's Complete tap, which waits out the click throttle first.
		EditNickTest.complete(editHost);
		await(editHost::isFinishing);
		assertEquals(ResourceUtil.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());

		// Logging out first makes the next login go to the server with the new password.
		UserSession.getInstance().logout();
		assertFalse(UserSession.getInstance().isLoggedIn());
		UserCenterTest.logIn("13800000002", "secret-22");
		assertEquals("13800000002", UserSession.getInstance().getUserInfo().mobile);
	}
}
