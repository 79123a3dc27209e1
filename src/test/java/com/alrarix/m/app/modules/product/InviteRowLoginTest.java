package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.await;
import static com.alrarix.m.app.modules.product.ProductDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.loginreg.LoginActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import java.time.Duration;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A guest's share popup offers the invitation row; tapping it logs in and brings the popup back. */
@RunWith(RobolectricTestRunner.class)
public class InviteRowLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void theInviteRowLogsInAndSharesAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, Object> params = new HashMap<>();
		params.put("itemid", "1001");
		Navigator.getInstance().openWithParams(app, "detail", params);
		ActivityController<NativeActivity> origin = Robolectric.buildActivity(NativeActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		ProductDetailFragment detail = (ProductDetailFragment) origin.get().getCurrentFragment();
		await(() -> detail.productInfo != null);

		click(origin.get().findViewById(R.id.right_btn_layout));
		Dialog popup = ShadowDialog.getLatestDialog();
		TextView row = (TextView) popup.findViewById(R.id.tv_recommend);
		assertEquals("Login to invite friends: you both get a coupon", row.getText().toString());
		click(row);
		assertFalse(popup.isShowing());
		Intent loginIntent = shadowOf(origin.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		origin.pause().stop();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((TextView) login.findViewById(R.id.user_name_edt)).setText("13800000001");
		((TextView) login.findViewById(R.id.psw_edt)).setText("secret-1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(login.findViewById(R.id.login_btn));
		await(() -> login.isFinishing());
		assertTrue(UserSession.getInstance().isLoggedIn());

		// Back on the product, the popup opens again, now with the signed-in text.
		origin.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != popup && again.isShowing());
		assertEquals("Invite friends and both get a coupon",
				((TextView) again.findViewById(R.id.tv_recommend)).getText().toString());
	}
}
