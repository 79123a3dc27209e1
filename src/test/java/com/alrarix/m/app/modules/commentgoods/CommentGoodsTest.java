/*
 * Drives the goods-rating screen end to end under Robolectric. openRating logs in the second test
 * account if no session exists, opens the detail page of order 880001, taps its send-comment
 * button and builds the rating activity from the intent that tap starts. One test rates with stars
 * and text and checks the entry ShopServer keeps under "comments". The other adds two album photos
 * and removes one through the picture preview. Tests run in name order, so photoDeleted… runs
 * before starsAndText…. Every action goes through tap, and every wait goes through await, which
 * pumps the main looper for up to 20 s.
 */
package com.alrarix.m.app.modules.commentgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.m.app.view.product.EvaluateEditItem;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsActivity;
import com.alrarix.m.stub.ShopServer;
import com.frame.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Rating the goods of Bob's seeded, delivered order: from the order's page to the stand-in's record. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the photo test leaves the order unrated for the publishing one
public class CommentGoodsTest {

	/**
	 * Set once per class by startServer; the publishing test reads its state.data to see what the
	 * app sent.
	 */
	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	/** Bob's rating page, opened from the delivered order's page as the app does. */
	static NativeActivity openRating() throws Exception {
		// The login is skipped when UserSession already reports one; otherwise await blocks until
		// the asynchronous login completes.
		if (!UserSession.getInstance().isLoggedIn()) {
			AccountBiz.dispatch(new SimpleCallback(), "13800000002", "secret-2");
			await(() -> UserSession.getInstance().isLoggedIn());
		}
		// The detail page is reached through its route with the order id as a string extra, the
		// same intent the app builds.
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "orderdetail");
		intent.putExtra("orderid", "880001");
		Activity detail = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		String send = ResourceUtil.getString(R.string.order_send_comment);
		// The button appears only after the order loads, so its presence is awaited before it is
		// fetched.
		await(() -> find(detail.getWindow().getDecorView(), TextView.class, send).size() > 0);
		TextView button = find(detail.getWindow().getDecorView(), TextView.class, send).get(0);
		// received: the page offers no receipt again
		assertTrue(find(detail.getWindow().getDecorView(), TextView.class, ResourceUtil.getString(R.string.order_need_receipt)).isEmpty());
		tap(button::performClick);

		Intent[] next = new Intent[1];
		// getNextStartedActivity removes each intent it returns, so every poll consumes one
		// started intent. Polling goes on until one carries identifier "commentgoods", and any
		// other activity started first is passed over.
		await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null && "commentgoods".equals(next[0].getStringExtra("identifier")));
		// setup() runs create, start and resume, so the rating fragment's view exists when callers
		// read it.
		return Robolectric.buildActivity(NativeActivity.class, next[0]).setup().get();
	}

	@Test
	public void starsAndTextGivenOnTheDeliveredOrderArePublished() throws Exception {
		NativeActivity rate = openRating();
		View root = ((BaseFragment) rate.getCurrentFragment()).getView();
		// Both rating bars must be shown before one is touched; get(0) is the first in layout
		// order.
		await(() -> find(root, RatingBarView.class, null).size() == 2);
		RatingBarView stars = find(root, RatingBarView.class, null).get(0);
		// The fourth child of the bar is clicked; the assertion below expects this to be stored as
		// score 400.
		tap(stars.getChildAt(3)::performClick);
		find(root, EditText.class, null).get(0).setText("Soft on the skin, no smell");
		tap(StartTest.onScreen(root.findViewById(R.id.submit_btn))::performClick);

		// The array is fetched once; the await re-reads its last element on each poll until that
		// entry belongs to order 880001.
		JSONArray comments = server.state.data.getJSONArray("comments");
		JSONObject[] mine = new JSONObject[1];
		await(() -> "880001".equals((mine[0] = last(comments)).optString("orderId")));
		assertEquals(1001, mine[0].getLong("itemId"));
		assertEquals(400, mine[0].getInt("score"));
		assertEquals("Soft on the skin, no smell", mine[0].getString("content"));
		// After a successful publish the rating activity is expected to finish.
		await(rate::isFinishing);
	}

	/** Two album photos picked for the first goods; previewing the first and deleting it leaves the second. */
	@Test
	public void photoDeletedInThePreviewLeavesTheRating() throws Exception {
		NativeActivity rate = openRating();
		View root = ((BaseFragment) rate.getCurrentFragment()).getView();
		// pickPhoto reads the first editable row at once, so the row must exist before the first
		// pick.
		await(() -> find(root, EvaluateEditItem.class, null).size() > 0);
		pickPhoto(rate, "one.png");
		// Only the second path is kept: after the first picture is deleted, it must be the one
		// left.
		String second = pickPhoto(rate, "two.png");
		EvaluateEditItem edit = find(root, EvaluateEditItem.class, null).get(0);
		assertEquals(2, edit.entity.imageList.size());
		// Clicking the first thumbnail starts the preview for a result, which the next line takes
		// from the shadow with its request code.
		tap(find(edit, DisplayImgView.class, null).get(0)::performClick);

		IntentForResult preview = shadowOf(rate).getNextStartedActivityForResult();
		assertEquals(18, preview.requestCode);
		// Robolectric does not launch started activities itself, so the preview is built from the
		// captured intent.
		PreviewPicsActivity pics = Robolectric.buildActivity(PreviewPicsActivity.class, preview.intent).setup().get();
		tap(pics.findViewById(R.id.del_btn)::performClick);
		View picture = ((DisplayImgView) pics.findViewById(R.id.img)).getBigImg(); // a tap on the picture closes the preview
		// A down at time 0 and an up at 50 ms on the same point make a short tap with no movement.
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Advancing the looper one second lets messages the tap posted with a delay run, after
		// which the preview is expected to be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pics.isFinishing());
		// Results do not pass between separately built activities, so the preview's code and
		// intent are handed to the rating activity by hand. Idling then runs its result handling.
		shadowOf(rate).receiveResult(preview.intent, shadowOf(pics).getResultCode(), shadowOf(pics).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();

		// The row is looked up again so the checks read what is shown after the result was
		// handled.
		edit = find(root, EvaluateEditItem.class, null).get(0);
		assertEquals(1, find(edit, DisplayImgView.class, null).size());
		assertEquals(second, ((MediaItem) edit.entity.imageList.get(0)).localUrlString);
	}

	/** Taps the first edit row's add button and answers the album pick with a new picture; returns its path. */
	private static String pickPhoto(NativeActivity rate, String name) throws Exception {
		View root = ((BaseFragment) rate.getCurrentFragment()).getView();
		EvaluateEditItem edit = find(root, EvaluateEditItem.class, null).get(0);
		// The first shown Button in the row is clicked; it opens a dialog with a cancel button and
		// an album option.
		tap(find(edit, Button.class, null).get(0)::performClick);
		// The sheet is taken as the parent of the latest dialog's cancel button, so the album text
		// is searched only inside that dialog.
		ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.alrarix.common.ResourceIds.cancel_btn).getParent();
		tap(find(sheet, TextView.class, ResourceUtil.getString(R.string.commont_from_album)).get(0)::performClick);
		IntentForResult pick = shadowOf(rate).getNextStartedActivityForResult();
		// An 8×8 ARGB bitmap is written as PNG under the given name in the cache dir, so each call
		// yields a distinct real file.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The album request is answered with RESULT_OK and a file URI; idling afterwards lets the
		// row add the picture.
		shadowOf(rate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		shadowOf(Looper.getMainLooper()).idle();
		// The path is what the test later compares with MediaItem.localUrlString.
		return photo.getPath();
	}

	/**
	 * Returns the entry appended most recently; optJSONObject gives null instead of throwing when
	 * the index is out of range.
	 */
	private static JSONObject last(JSONArray list) {
		return list.optJSONObject(list.length() - 1);
	}

	/**
	 * Depth-first, each parent before its children, so get(0) is the first match in layout order.
	 * Only views whose isShown is true are collected. A non-null text must match exactly, and the
	 * view is then cast to TextView, so type must be TextView or a subclass.
	 */
	static <T extends View> List<T> find(View view, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view) && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type, text));
			}
		}
		return found;
	}

	/**
	 * Fails with "timed out" once 20 000 ms of real time pass. Otherwise each round idles the main
	 * looper so posted work runs, then sleeps 20 ms so background threads progress. A condition
	 * already true returns at once.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Real-clock time of the last tap, shared by every caller in this class; it is 0 before the
	 * first tap, so that tap never waits.
	 */
	private static long lastTap;

	/** A user's tap: the app drops taps within 500 ms of real time (System.currentTimeMillis), so 600 ms pass between taps. */
	static void tap(Runnable click) throws InterruptedException {
		// Pending main-looper work runs first so the tap hits views that reflect earlier actions.
		shadowOf(Looper.getMainLooper()).idle();
		// Example: a last tap at 10 000 ms and a current 10 250 ms give 10 000 + 600 − 10 250 =
		// 350 ms of sleep; a negative value means 600 ms have already passed.
		long wait = lastTap + 600 - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		click.run();
		// Stamped after the click, so the next gap counts from when this tap actually ran.
		lastTap = System.currentTimeMillis();
	}
}
