/*
 * Logs in the third test account and hands JPushInterface a notification-opened bundle whose extra
 * JSON carries a sysreply route for order 880002 and item 1005. It then builds the activity that
 * opening starts. The test waits for SysReplyFragment's adapter to hold two entries and checks
 * that the order item came from the link's itemid. It also looks for the reply title followed by
 * the reply text in the second row. shows and await are local copies that search views and poll
 * the looper.
 */
package com.alrarix.m.app.modules.commentgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.stub.ShopServer;
import com.frame.ResourceUtil;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's reply to an evaluation (route sysreply), opened from a pushed link as the app opens routes from pushes. */
@RunWith(RobolectricTestRunner.class)
public class SysReplyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	@Test
	public void aPushedLinkShowsTheShopsReplyUnderTheRatedGoods() throws Exception {
		// Login runs asynchronously; await blocks until the session reports it.
		AccountBiz.dispatch(new SimpleCallback(), "13800000003", "secret-3");
		await(() -> UserSession.getInstance().isLoggedIn());
		Application app = RuntimeEnvironment.getApplication();
		Bundle push = new Bundle();
		push.putString(JPushInterface.EXTRA_ALERT, "The shop replied to your evaluation");
		// The extra is a JSON string whose url field holds the route, with orderid and itemid as
		// query parameters.
		push.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":0,\"url\":\"sfht://view/sysreply?orderid=880002&itemid=1005\"}");
		JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, push);
		// Idling runs what the delivery posted to the main thread, so the resulting activity start
		// is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The clear-notification broadcast goes out only after the open has been handled.
		app.sendBroadcast(new Intent("cn.jpush.android.intent.CLEAR_NOTIFICATION"));

		// The started intent is taken from the application's shadow because the open did not come
		// from an activity.
		NativeActivity page = Robolectric.buildActivity(NativeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		SysReplyFragment reply = (SysReplyFragment) page.getCurrentFragment();
		// adapter stays null until the page builds it, so it is checked before its count.
		await(() -> reply.adapter != null && reply.adapter.getCount() == 2);
		// 1005 is the itemid query parameter of the pushed url.
		assertEquals(1005, reply.orderItem.orderGoodsInfo.itemId);
		ListView rows = reply.listView.getRefreshableView();
		// Adapter position 1 is shifted past the list's header views; with one header, the shown
		// row at index 2 is read.
		View evaluation = StartTest.shownRow(rows, 1 + rows.getHeaderViewsCount());
		// Title and reply must sit in one TextView, joined with nothing between them.
		assertTrue(shows(evaluation, ResourceUtil.getString(R.string.evaluate_sys_reply_title) + "Thank you, glad it suits you"));
	}

	/**
	 * Depth-first search that stops at the first TextView with exactly that text; the loop
	 * condition ends at once for a view that is not a group.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fails after 20 s of real time; until then it idles the main looper and sleeps 20 ms between
	 * checks.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
