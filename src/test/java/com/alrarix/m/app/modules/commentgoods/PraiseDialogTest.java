/*
 * Rates goods of order 880001 with the fifth star while an order list activity also exists. It
 * then waits for a dialog whose message is the give_high_praise string and clicks its right
 * button, expecting the application to start a market details URI. openRating, find, tap and await
 * come from CommentGoodsTest, so the same login, tap spacing and 20 s polling apply.
 */
package com.alrarix.m.app.modules.commentgoods;

import static com.alrarix.m.app.modules.commentgoods.CommentGoodsTest.await;
import static com.alrarix.m.app.modules.commentgoods.CommentGoodsTest.find;
import static com.alrarix.m.app.modules.commentgoods.CommentGoodsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods rated while the order list is open: the list asks for an app-store rating, whose button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class PraiseDialogTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Only the side effect of obtaining the shared server is needed; the instance is not kept.
		ShopServer.shared();
	}

	/** The shown dialog with that message, else null (a loading dialog may come after it). */
	private static Dialog asking(String message) {
		// Shown dialogs are checked in order; one without message_label, or with other text, is
		// passed over.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView label = (TextView) d.findViewById(ResourceIds.message_label);
			// isShowing excludes dialogs already dismissed that the shown list still holds.
			if (d.isShowing() && label != null && message.equals(label.getText().toString())) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void aRatingFromTheOrderListAsksForTheStoreAndOpensIt() throws Exception {
		NativeActivity rate = CommentGoodsTest.openRating();
		Application app = RuntimeEnvironment.getApplication();
		// The order list activity is only created and set up; its reference is not kept.
		Robolectric.buildActivity(NativeActivity.class, Navigator.getInstance().createIntent(app, "orderlist")).setup();
		View root = ((BaseFragment) rate.getCurrentFragment()).getView();
		await(() -> find(root, RatingBarView.class, null).size() == 2);
		// Child 4 of the first rating bar, its fifth child, is clicked.
		tap(find(root, RatingBarView.class, null).get(0).getChildAt(4)::performClick);
		find(root, EditText.class, null).get(0).setText("Great");
		tap(root.findViewById(R.id.submit_btn)::performClick);

		Dialog[] praise = new Dialog[1];
		// The assignment keeps the matching dialog for the click below while the poll continues
		// until it shows.
		await(() -> (praise[0] = asking(app.getString(R.string.give_high_praise))) != null);
		tap(praise[0].findViewById(ResourceIds.right_btn)::performClick);
		// The store intent is read from the application's shadow, not from the rating activity's.
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.alrarix.m", store.getDataString());
	}
}
