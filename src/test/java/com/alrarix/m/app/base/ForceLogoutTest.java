/*
 * Logs in, builds the real tab screen from the intent that returnToIndex started, and then has
 * ShopServer revoke that user's tokens. Selecting the last tab makes the app call the server with
 * the revoked login. The test waits for a new dialog, checks its message and that the session has
 * already ended, taps its right button and expects LoginActivity to start. idleUntil advances the
 * main looper 100 ms at a time with short real sleeps for up to 20 seconds, and returns without
 * failing on timeout.
 */
package com.alrarix.m.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.view.tabview.SFTabsView;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.modules.usercenter.UserCenterTest;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A login the server has ended: the tabs say so and their button takes the user to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest {
	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	private static void idleUntil(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	@Test
	public void anEndedLoginAsksToLogInAgainAndOpensTheLoginScreen() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		Application app = RuntimeEnvironment.getApplication();
		ActivityStackManager.getInstance().returnToIndex();
		// returnToIndex only records a started intent, so the TabActivity is built from that
		// intent taken off the application's shadow.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// Revoking happens after the tabs exist, so only later calls meet the ended login.
		server.state.revokeTokens(UserSession.getInstance().getUserId());

		// The user centre's calls now answer "not logged in".
		Dialog before = ShadowDialog.getLatestDialog();
		// The earlier latest dialog, possibly null, is kept so the wait can tell a new dialog from
		// an old one.
		SFTabsView bar = (SFTabsView) tabs.findViewById(R.id.tab_bar);
		// The last tab's index is the fragment count minus one.
		bar.selectTab(tabs.getFragments().size() - 1);
		idleUntil(() -> ShadowDialog.getLatestDialog() != before);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.account_exception_tip),
				((TextView) dialog.findViewById(ResourceIds.message_label)).getText().toString());
		// The session is already logged out when the dialog appears, before any button is pressed.
		assertFalse(UserSession.getInstance().isLoggedIn());

		// The right button is the one expected to lead to the login screen.
		dialog.findViewById(ResourceIds.right_btn).performClick();
		Intent login = shadowOf(app).getNextStartedActivity();
		assertNotNull(login);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
