/*
 * Submits feedback as a logged-in user. A three-character text is refused with the too-short
 * toast. A longer text with a contact number finishes the screen with the submitted toast. The
 * last feedback entry the server recorded must then hold exactly the text and number typed.
 */
package com.alrarix.m.app.modules.usercenter;

import static com.alrarix.m.app.modules.usercenter.UserCenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.alrarix.app.R;
import com.frame.ResourceUtil;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.ShopServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback (route feedback): a short text is stopped by the form, a longer one reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Kept so the test can read the feedback the server recorded.
	 */
	static ShopServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ShopServer.shared();
	}

	@Test
	public void feedbackIsRecordedByTheServer() throws Exception {
		UserCenterTest.logIn("13800000001", "secret-1");
		Activity host = Robolectric.buildActivity(NativeActivity.class,
				Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "feedback")).setup().get();
		EditText content = (EditText) host.findViewById(R.id.feedback_content);
		// The form's length check refuses this text with a toast, and the screen stays open.
		content.setText("abc");
		submit(host);
		assertEquals(ResourceUtil.getString(R.string.comment_too_short), ShadowToast.getTextOfLatestToast());

		content.setText("Delivery was quick, thanks");
		((EditText) host.findViewById(R.id.feedback_contact)).setText("13800000001");
		submit(host);
		await(host::isFinishing);
		assertEquals(ResourceUtil.getString(R.string.feedback_status_submited), ShadowToast.getTextOfLatestToast());
		// Reads the last entry, because the shared server may already hold entries from other
		// tests.
		JSONObject sent = server.state.feedback.get(server.state.feedback.size() - 1);
		assertEquals("Delivery was quick, thanks", sent.getString("feedback"));
		assertEquals("13800000001", sent.getString("phoneNumber"));
	}

	/**
	 * Waits out the click throttle, runs pending main-thread work, then taps the title bar's right
	 * button, which submits the form.
	 */
	static void submit(Activity host) throws InterruptedException {
		// Clicks are throttled by wall-clock time (500 ms, shared by all listeners).
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		host.findViewById(R.id.right_btn_layout).performClick();
	}
}
