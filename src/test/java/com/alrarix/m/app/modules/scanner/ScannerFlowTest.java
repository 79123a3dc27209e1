/*
 * Covers the scanner screen: reaching it from the Mall tab, and what it does with three kinds of
 * scanned text. Camera frames come from the CameraFrames shadow. scan() feeds it a generated QR
 * image, then polls until the screen reacts with a dialog or a started activity. nextStarted and
 * comeBack manage the queue of started intents and replay leaving and returning, so the camera
 * reopens before the next scan. The scan test depends on that order: create the surface, scan,
 * come back, scan again.
 */
package com.alrarix.m.app.modules.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.base.WebActivity;
import com.alrarix.m.app.modules.mall.MallSegmentFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.stub.CameraFrames;
import com.alrarix.m.stub.ShopServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The scanner screen (route scanner), opened by the Mall tab's scan button: a shop link opens at once, another link asks first, text is offered for copying. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraFrames.class)
public class ScannerFlowTest {
	/**
	 * Starts the shared server once before any test, so requests made by the screens reach it.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	/** Shows a QR code of text to the camera until the screen acts on it (a new dialog or a started activity). */
	private static void scan(NativeActivity activity, String text) throws Exception {
		// Remembering the latest dialog lets the loop tell a newly raised dialog from one already
		// shown.
		Dialog before = ShadowDialog.getLatestDialog();
		CameraFrames.feed(null);
		// The text is encoded as a 240 by 240 QR matrix and handed to the shadow after a null
		// frame.
		CameraFrames.feed(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240));
		long end = System.currentTimeMillis() + 20000;
		// Polls every 10 ms for up to 20 seconds, idling the main looper so that results posted
		// there are handled. peek leaves any started intent queued for the caller.
		while (ShadowDialog.getLatestDialog() == before && shadowOf(activity).peekNextStartedActivity() == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Takes started intents from the activity until one whose component class is the given type,
	 * and returns it. Intents for other classes, or without a component, are consumed along the
	 * way. Returns null if none matches.
	 */
	private static Intent nextStarted(Activity from, Class<?> type) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	/** The user leaves for the opened page and comes back: the camera closes and opens again. */
	private static void comeBack(ActivityController<NativeActivity> screen) {
		// the opened page may bring the index (maintab) up under it
		while (shadowOf(screen.get()).getNextStartedActivity() != null) {
		}
		// The empty loop above clears the started-intent queue, so peekNextStartedActivity in the
		// next scan sees only new starts. The stop and restart then replay leaving and returning.
		screen.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mallTabIsTheSegmentedMallAndItsScanButtonOpensTheScanner() throws Exception {
		TabActivity tabs = StartTest.tabs().get();
		// The Mall tab shows MallSegmentFragment, whose right icon must be on screen before the
		// screenshot.
		StartTest.tap(StartTest.tab(tabs, R.string.mall));
		View mall = ((MallSegmentFragment) tabs.getCurrentFragment()).getView();
		StartTest.onScreen(mall.findViewById(R.id.right_icon));
		StartTest.screenshot(tabs, "mall-tab");
		StartTest.tap(mall.findViewById(R.id.right_btn_layout));
		// The scan button starts a NativeActivity. nextStarted skips any other intents started
		// alongside it.
		NativeActivity scanner = Robolectric.buildActivity(NativeActivity.class, nextStarted(tabs, NativeActivity.class)).setup().get();
		assertTrue(scanner.getCurrentFragment() instanceof ScannerFragment);
		StartTest.screenshot(scanner, "scanner");
	}

	@Test
	public void shopLinkOpensOtherLinkAsksTextCopies() throws Exception {
		// Opens the scanner directly by its route instead of through the Mall tab.
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "scanner");
		ActivityController<NativeActivity> screen = Robolectric.buildActivity(NativeActivity.class, intent).setup();
		NativeActivity activity = screen.get();
		assertTrue(activity.getCurrentFragment() instanceof ScannerFragment);
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric's fake surface holder never creates a surface, so each registered callback
		// gets surfaceCreated by hand.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}

		// A link on the shop's own host opens WebActivity with the agreement identifier, with no
		// dialog first.
		scan(activity, "http://m.shop.example/agreement.html");
		assertEquals("agreement", nextStarted(activity, WebActivity.class).getStringExtra("identifier"));
		comeBack(screen);

		// The current dialog is kept so the next scan can be shown to raise a new one.
		Dialog asked = ShadowDialog.getLatestDialog();
		scan(activity, "http://news.example.org/story.html");
		Dialog ask = ShadowDialog.getLatestDialog();
		assertNotSame(asked, ask);
		// A link on another host starts nothing until confirmed, and the dialog shows the full
		// address.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		assertEquals("http://news.example.org/story.html", ((TextView) ask.findViewById(ResourceIds.message_label)).getText().toString());
		((TextView) ask.findViewById(ResourceIds.right_btn)).performClick();
		// The right button confirms. The address then opens through the simplewebview route,
		// passed as the _url extra.
		Intent simple = nextStarted(activity, NativeActivity.class);
		assertEquals("simplewebview", simple.getStringExtra("identifier"));
		assertEquals("http://news.example.org/story.html", simple.getStringExtra("_url"));
		comeBack(screen);

		// Plain text is offered for copying, and confirming puts it on the clipboard unchanged.
		scan(activity, "Gift card 1234-5678");
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("Gift card 1234-5678", ((TextView) offer.findViewById(ResourceIds.message_label)).getText().toString());
		((TextView) offer.findViewById(ResourceIds.right_btn)).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Gift card 1234-5678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The screen is torn down at the end so its camera is not left open for later tests.
		screen.pause().stop().destroy();
	}
}
