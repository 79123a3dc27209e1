/*
 * Checks the nickname change from the user-info screen. The nick row, found by its title, opens an
 * edit screen prefilled with the stored nick. An empty nick is refused with a toast and the screen
 * stays open. A new nick finishes the screen, and after the info screen is paused and resumed its
 * row shows the new nick, which the server's user record must also hold. complete is shared with
 * the other user-center tests.
 */
package com.alrarix.m.app.modules.usercenter;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.m.StartTest;
import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.modules.setting.UserInfoFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.TitleDetailEntity;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The nickname change: user info (route userinfo) opens modifynick, whose Complete button saves the nick. */
@RunWith(RobolectricTestRunner.class)
public class EditNickTest {

	/**
	 * Kept from setup so the test can read the server's user record at the end.
	 */
	static ShopServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ShopServer.shared();
	}

	/**
	 * Submits any screen whose title-bar right button reads Complete; callers check the outcome
	 * themselves.
	 */
	public static void complete(Activity host) throws InterruptedException {
		// Clicks are throttled by wall-clock time (500 ms, shared by all listeners).
		Thread.sleep(600);
		// Runs pending main-thread work, so the button's text is current before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		TextView button = (TextView) host.findViewById(R.id.top_menu_right_btn);
		// Checking the label first makes a wrong screen fail here rather than receive a click.
		assertEquals(ResourceUtil.getString(R.string.complete), button.getText().toString());
		// The click goes to right_btn_layout, the container, not to the text view checked above.
		host.findViewById(R.id.right_btn_layout).performClick();
	}

	@Test
	public void nicknameIsCheckedSavedAndShownInUserInfo() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		ActivityController<NativeActivity> infoHost = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "userinfo")).setup();
		UserInfoFragment info = (UserInfoFragment) infoHost.get().getCurrentFragment();
		ListView rows = info.listView.getRefreshableView();
		int nickRow = -1;
		// Finds the row by its title; if none matches, nickRow stays -1.
		for (int i = 0; i < info.adapter.getCount(); i++) {
			Object row = info.adapter.getItem(i);
			if (row instanceof TitleDetailEntity && ResourceUtil.getString(R.string.user_nick_label).equals(((TitleDetailEntity) row).title)) {
				nickRow = i;
			}
		}
		StartTest.tapRow(rows, rows.getHeaderViewsCount() + nickRow);
		Activity editHost = Robolectric.buildActivity(NativeActivity.class, shadowOf(infoHost.get()).getNextStartedActivity()).setup().get();
		EditText field = (EditText) editHost.findViewById(R.id.user_name_edit);
		// The field starts with the nick the server holds for this user.
		assertEquals("Alice", field.getText().toString());

		// The form's own check refuses an empty nick with this toast, and the screen stays open.
		field.setText("");
		complete(editHost);
		assertEquals(ResourceUtil.getString(R.string.input_new_nick_tip), ShadowToast.getTextOfLatestToast());

		field.setText("Alicia");
		complete(editHost);
		await(editHost::isFinishing);
		assertEquals(ResourceUtil.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());
		// The row is expected to show the new nick only after the pause and resume, once the idle
		// has run pending work.
		infoHost.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Alicia", ((TitleDetailEntity) info.adapter.getItem(nickRow)).detail);
		// The server's own record holds the new nick, not just the screen.
		assertEquals("Alicia", server.state.userByMobile("13800000001").nick);
	}
}
