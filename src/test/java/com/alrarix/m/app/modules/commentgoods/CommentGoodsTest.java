package com.alrarix.m.app.modules.commentgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.m.stub.ShopServer;
import com.frame.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rating the goods of Bob's seeded, delivered order: from the order's page to the stand-in's record. */
@RunWith(RobolectricTestRunner.class)
public class CommentGoodsTest {

	private static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.shared();
	}

	@Test
	public void starsAndTextGivenOnTheDeliveredOrderArePublished() throws Exception {
		AccountBiz.dispatch(new SimpleCallback(), "13800000002", "secret-2");
		await(() -> UserSession.getInstance().isLoggedIn());
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), "orderdetail");
		intent.putExtra("orderid", "880001");
		Activity detail = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		String send = ResourceUtil.getString(R.string.order_send_comment);
		await(() -> find(detail.getWindow().getDecorView(), TextView.class, send).size() > 0);
		TextView button = find(detail.getWindow().getDecorView(), TextView.class, send).get(0);
		tap(button::performClick);

		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null && "commentgoods".equals(next[0].getStringExtra("identifier")));
		NativeActivity rate = Robolectric.buildActivity(NativeActivity.class, next[0]).setup().get();
		View root = ((BaseFragment) rate.getCurrentFragment()).getView();
		await(() -> find(root, RatingBarView.class, null).size() == 2);
		RatingBarView stars = find(root, RatingBarView.class, null).get(0);
		tap(stars.getChildAt(3)::performClick);
		find(root, EditText.class, null).get(0).setText("Soft on the skin, no smell");
		tap(root.findViewById(R.id.submit_btn)::performClick);

		JSONArray comments = server.state.data.getJSONArray("comments");
		JSONObject[] mine = new JSONObject[1];
		await(() -> "880001".equals((mine[0] = last(comments)).optString("orderId")));
		assertEquals(1001, mine[0].getLong("itemId"));
		assertEquals(400, mine[0].getInt("score"));
		assertEquals("Soft on the skin, no smell", mine[0].getString("content"));
		await(rate::isFinishing);
	}

	private static JSONObject last(JSONArray list) {
		return list.optJSONObject(list.length() - 1);
	}

	private static <T extends View> List<T> find(View view, Class<T> type, String text) {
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

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static long lastTap;

	/** A user's tap: the app drops taps within 500 ms of real time (System.currentTimeMillis), so 600 ms pass between taps. */
	private static void tap(Runnable click) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		long wait = lastTap + 600 - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		click.run();
		lastTap = System.currentTimeMillis();
	}
}
