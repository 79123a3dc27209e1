/*
 * Runs the login module's screens against ShopServer. It registers with an image code and an SMS
 * code, changes the image code, opens the agreement page, refuses a wrong SMS code, resets a
 * password and offers login for a mobile that is already registered. Codes are never read from the
 * UI. They are taken from server.state.captchas, keyed by the screen's session id, and
 * server.state.smsCodes, keyed by mobile plus purpose. The await helper pumps the main looper
 * while background replies arrive. The tap helpers first idle one second so the app's tap throttle
 * lets each tap through. Registration and login change the shared UserSession, so the tests that
 * log in also log out.
 */
package com.alrarix.m.app.modules.loginreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.StartTest;
import com.alrarix.m.stub.ShopServer;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, forgotten password: the login module's screens against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountFlowTest {
	/**
	 * Kept so tests can read the server's state: captchas, SMS codes and users.
	 */
	private static ShopServer server;

	/** Seeded once: the app keeps its registered device across the tests of this class. */
	@BeforeClass
	public static void startServer() throws Exception {
		// The same server object serves every test of the class.
		server = ShopServer.shared();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// The deadline is 20 seconds of wall time; the assert fails with "timed out" once that
		// passes.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Main-looper work is run on each pass so results posted from background threads reach
			// the UI.
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep gives background request threads time between polls.
			Thread.sleep(20);
		}
	}

	private static String latestDialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog has shown or the dialog has no message label, so callers can
		// poll on it.
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(ResourceIds.message_label);
		return message == null ? null : message.getText().toString();
	}

	/** The image code the captcha host drew for the screen's session. */
	private static String shownCaptcha(String sessionId) throws InterruptedException {
		// The captcha appears in server state only after the screen has asked for its image, so
		// this waits for that request.
		await(() -> server.state.captchas.containsKey(sessionId));
		return server.state.captchas.get(sessionId);
	}

	/** The register screen's image code, once its picture shows with a size. */
	private static String shownCaptcha(UserRegFragment reg) throws InterruptedException {
		// A BitmapDrawable wider than 1 pixel means the image has loaded and been laid out, not
		// just its placeholder.
		await(() -> reg.imgCodeView.getDrawable() instanceof BitmapDrawable && reg.imgCodeView.getWidth() > 1);
		StartTest.onScreen(reg.imgCodeView);
		// reg.token is the session id the captcha is stored under.
		return shownCaptcha(reg.token);
	}

	private static Bitmap codePicture(UserRegFragment reg) {
		// The cast holds only after shownCaptcha has waited for a BitmapDrawable.
		return ((BitmapDrawable) reg.imgCodeView.getDrawable()).getBitmap();
	}

	/** A user's tap: a second after the last one (the app drops taps within its 500 ms throttle window, on the wall clock). */
	private static void tap(View view) throws InterruptedException {
		// Idling advances the looper's clock by one second before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StartTest.tap(view);
	}

	/** Taps the word shown on the screen of the fragment's activity (title bar buttons included). */
	private static void tapText(com.alrarix.m.app.base.BaseFragment page, int word) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Searching from the decor view finds labels outside the fragment's own view, such as
		// title bar buttons.
		StartTest.tapText(page.getActivity().getWindow().getDecorView(), ResourceUtil.getString(word));
	}

	private static void type(EditText edit, String text) {
		edit.setText(text);
	}

	private static String uniqueMobile() {
		// Takes the last eight digits of nanoTime, zero-padded, after the prefix 139. For example,
		// 123456789012 gives 56789012 and the mobile 13956789012.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	private LoginFragment openLogin() {
		// setup runs the activity through create, start and resume before the current fragment is
		// read.
		return (LoginFragment) Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get().getCurrentFragment();
	}

	/** Opens registration from the login screen's register button. */
	private UserRegFragment openRegister() throws Exception {
		LoginFragment login = openLogin();
		StartTest.screenshot(login.getActivity(), "login");
		tapText(login, R.string.register);
		Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
		// The register button must start UserRegActivity; its intent is then built as a real
		// activity.
		assertEquals(UserRegActivity.class.getName(), next.getComponent().getClassName());
		return (UserRegFragment) Robolectric.buildActivity(UserRegActivity.class, next).setup().get().getCurrentFragment();
	}

	private String requestRegisterCode(UserRegFragment reg, String mobile) throws InterruptedException {
		type(reg.mobileInput, mobile);
		// The image code is read from server state for the screen's token, so the SMS request
		// passes its check.
		type(reg.imgCodeInput, shownCaptcha(reg));
		tap(reg.sendSmsButton);
		// SMS codes are keyed by mobile, a bar and the purpose; REGISTER is the purpose for
		// sign-up.
		await(() -> server.state.smsCodes.containsKey(mobile + "|REGISTER"));
		return server.state.smsCodes.get(mobile + "|REGISTER");
	}

	private void submitRegister(UserRegFragment reg, String code, String password) throws Exception {
		type(reg.smsCodeInput, code);
		type(reg.pswInput, password);
		type(reg.pswConfirmInput, password);
		StartTest.screenshot(reg.getActivity(), "register");
		tapText(reg, R.string.complete);
	}

	private void logout() throws InterruptedException {
		// A one-element array lets the anonymous callback set a flag the enclosing method reads.
		boolean[] done = {false};
		AccountBiz.dispatch2(new SimpleCallback() {
			@Override
			public void onFinish() {
				done[0] = true;
			}
		});
		await(() -> done[0]);
		// Logging out must end the shared session so the next login starts clean.
		assertFalse(UserSession.getInstance().isLoggedIn());
	}

	/** Logs in through the login screen; true when the screen closed with RESULT_OK. */
	private boolean login(String mobile, String password) throws InterruptedException {
		LoginFragment login = openLogin();
		type(login.userNameEdit, mobile);
		type(login.pswEdit, password);
		assertTrue(login.loginButton.isEnabled());
		// Resetting toasts keeps an earlier toast from ending the wait below at once.
		ShadowToast.reset();
		// The dialog count is taken before the tap so only a dialog shown by this login attempt
		// counts as a failure.
		int dialogs = ShadowDialog.getShownDialogs().size();
		tap(login.loginButton);
		Activity activity = login.getActivity();
		// The wait ends on any outcome: the screen finishing, a toast, or a new dialog with a
		// message.
		await(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null
				|| ShadowDialog.getShownDialogs().size() > dialogs && latestDialogText() != null);
		// True only when the screen finished and set RESULT_OK; a toast or dialog gives false.
		return activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_OK;
	}

	@Test
	public void registeredMobileLogsInWithItsPassword() throws Exception {
		String mobile = uniqueMobile();
		UserRegFragment reg = openRegister();
		submitRegister(reg, requestRegisterCode(reg, mobile), "pass-1234");
		await(() -> reg.getActivity().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reg.getActivity()).getResultCode());
		assertTrue(UserSession.getInstance().isLoggedIn());
		// The logged-in user id is looked up on the server to confirm it belongs to the registered
		// mobile.
		assertEquals(mobile, server.state.users.get(UserSession.getInstance().getUserId()).mobile);

		logout();
		assertTrue(login(mobile, "pass-1234"));
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void changeImageShowsANewCode() throws Exception {
		UserRegFragment reg = openRegister();
		// The first code and session are kept so both can be compared after the change.
		String first = shownCaptcha(reg), session = reg.token;
		Bitmap shown = codePicture(reg);
		StartTest.screenshot(reg.getActivity(), "register_image_code");
		tapText(reg, R.string.change_img_code);
		// The tap replaces the session token at once, before the new picture loads.
		assertNotEquals(session, reg.token);
		// The bitmap objects are compared by reference to wait for the new image; sameAs then
		// compares pixels.
		await(() -> codePicture(reg) != shown);
		assertNotEquals(first, shownCaptcha(reg));
		assertFalse(shown.sameAs(codePicture(reg)));
	}

	@Test
	public void agreementLabelOpensTheAgreementPage() throws Exception {
		UserRegFragment reg = openRegister();
		tapText(reg, R.string.agreement_title);
		Intent next = shadowOf(reg.getActivity()).getNextStartedActivity();
		AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
		WebView web = ((PullToRefreshWebView) page.findViewById(R.id.refresh_webview)).getRefreshableView();
		// The agreement page must load the agreement address in its web view.
		assertEquals("http://m.shop.example/agreement.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		String mobile = uniqueMobile();
		UserRegFragment reg = openRegister();
		String code = requestRegisterCode(reg, mobile);
		// Chooses a code sure to differ from the real one: "000000", or "111111" when the real
		// code is "000000".
		submitRegister(reg, code.equals("000000") ? "111111" : "000000", "pass-1234");
		await(() -> latestDialogText() != null);
		assertEquals(ResourceUtil.getString(R.string.login_smscode_error), latestDialogText());
		assertFalse(reg.getActivity().isFinishing());
		// A refused code creates no user and leaves the issued SMS code in place.
		assertNull(server.state.userByMobile(mobile));
		assertEquals(code, server.state.smsCodes.get(mobile + "|REGISTER"));
	}

	@Test
	public void resetPasswordLogsInWithTheNewOneOnly() throws Exception {
		String mobile = uniqueMobile();
		UserRegFragment reg = openRegister();
		submitRegister(reg, requestRegisterCode(reg, mobile), "old-pass-1");
		await(() -> reg.getActivity().isFinishing());
		logout();

		LoginFragment login = openLogin();
		tapText(login, R.string.forget_psw_btn);
		Intent next = shadowOf(login.getActivity()).getNextStartedActivity();
		ForgetPswSmsCodeFragment forget = (ForgetPswSmsCodeFragment) Robolectric
				.buildActivity(ForgetPswSmsCodeActivity.class, next).setup().get().getCurrentFragment();
		type(forget.mobileEdit, mobile);
		// The forgotten-password screen keys its captcha by requestId rather than a token.
		type(forget.imgCodeEdit, shownCaptcha(forget.requestId));
		StartTest.screenshot(forget.getActivity(), "forget_password");
		tap(forget.sendSmsButton);
		await(() -> server.state.smsCodes.containsKey(mobile + "|RESETPSWD"));
		type(forget.smsCodeEdit, server.state.smsCodes.get(mobile + "|RESETPSWD"));
		tapText(forget, R.string.complete);
		// peek leaves the intent queued so getNextStartedActivity can take it next.
		await(() -> shadowOf(forget.getActivity()).peekNextStartedActivity() != null);

		next = shadowOf(forget.getActivity()).getNextStartedActivity();
		RetrieveSetPswFragment setPsw = (RetrieveSetPswFragment) Robolectric
				.buildActivity(RetrieveSetPswActivity.class, next).setup().get().getCurrentFragment();
		type(setPsw.pswEdit, "new-pass-2");
		type(setPsw.confirmEdit, "new-pass-2");
		tapText(setPsw, R.string.complete);
		await(() -> setPsw.getActivity().isFinishing());
		// Setting the new password also leaves the user logged in.
		assertTrue(UserSession.getInstance().isLoggedIn());

		logout();
		// The old password must fail and leave the session logged out before the new one is tried.
		assertFalse(login(mobile, "old-pass-1"));
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertTrue(login(mobile, "new-pass-2"));
	}

	@Test
	public void registeredMobileIsOfferedLogin() throws Exception {
		UserRegFragment reg = openRegister();
		// This mobile is already registered on the server, so the SMS request ends in a dialog.
		type(reg.mobileInput, "13800000002");
		type(reg.imgCodeInput, shownCaptcha(reg));
		tap(reg.sendSmsButton);
		await(() -> latestDialogText() != null);
		assertEquals(ResourceUtil.getString(R.string.reg_fail_exsit_user), latestDialogText());
		TextView gotoLogin = (TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.right_btn);
		assertEquals(ResourceUtil.getString(R.string.goto_login), gotoLogin.getText().toString());
		tap(gotoLogin);
		// The dialog's go-to-login button finishes registration with RESULT_CANCELED.
		assertTrue(reg.getActivity().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(reg.getActivity()).getResultCode());
		// No REGISTER code was issued for the existing mobile.
		assertFalse(server.state.smsCodes.containsKey("13800000002|REGISTER"));
	}

	@Test
	public void emptyMobileIsCaughtByTheForm() throws Exception {
		UserRegFragment reg = openRegister();
		type(reg.imgCodeInput, "abcd");
		tap(reg.sendSmsButton);
		// The check is made by the form itself: one idle shows the toast, with no server round
		// trip awaited.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ResourceUtil.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
	}
}
