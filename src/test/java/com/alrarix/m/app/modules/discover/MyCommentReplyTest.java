/*
 * Drives the my-comments screen against ShopServer: CommentReplyTest.repliedAndListed prepares a
 * replied comment on theme 501, the user logs in and opens route mycomment. The received tab
 * answers that reply, and the answer then shows in the sent tab, where a long press and the
 * confirm dialog delete it. Both tabs are taken from the pager's adapter by index (0 received, 1
 * sent). The same fragment instances are read throughout, so each await sees their list refresh in
 * place.
 */
package com.alrarix.m.app.modules.discover;

import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.await;
import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrarix.app.R;
import com.alrarix.m.StartTest;
import com.alrarix.common.ResourceIds;
import com.alrarix.m.app.modules.usercenter.MyCommentListFragment;
import com.alrarix.m.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My comments page (route mycomment): answering a received comment there and deleting one's own answer. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentReplyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Called only for its effect of having the server up before any test; the returned server
		// is not kept because this test reads nothing from its state.
		ShopServer.shared();
	}

	@Test
	public void aReceivedCommentIsAnsweredAndTheAnswerDeletedOnMyCommentsPage() throws Exception {
		CommentReplyTest.repliedAndListed(501, "Which serum is the best?", "The second one");
		CommentReplyTest.logIn("13800000001", "secret-1");
		// Route mycomment opens a screen whose activity holds the pager; the lookup goes through
		// the fragment's activity because the pager id is searched in that window.
		ViewPager pager = (ViewPager) DiscoverScreensTest.open("mycomment").getActivity().findViewById(R.id.mycomment_viewpager);
		// Runs pending main-thread work so the pager has created its adapter before getAdapter is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Adapter index 0 is the received tab; the cast holds only while the pager uses a
		// FragmentPagerAdapter.
		MyCommentListFragment received = (MyCommentListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		await(() -> DiscoverScreensTest.texts(received).contains("The second one"));

		// Alice answers it from her received tab, then deletes her answer from her sent tab.
		ListView rows = received.listView.getRefreshableView();
		// The index into the shown texts is taken as the adapter index, so adding the header count
		// gives the ListView position. For example, text index 2 with one header is position 3.
		int at = DiscoverScreensTest.texts(received).indexOf("The second one");
		View row = StartTest.shownRow(rows, at + rows.getHeaderViewsCount());
		// Id 0 is passed because the click handler is reached through the row view and position.
		tap(() -> rows.performItemClick(row, at + rows.getHeaderViewsCount(), 0));
		((android.widget.EditText) received.getView().findViewById(R.id.input_edt)).setText("Thanks, noted");
		// The input field and send button are looked up in the received tab's own view, where the
		// item click above showed them.
		tap(received.getView().findViewById(R.id.send_btn)::performClick);
		// Adapter index 1 is the sent tab, which must list the answer just posted.
		MyCommentListFragment sent = (MyCommentListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		await(() -> DiscoverScreensTest.texts(sent).contains("Thanks, noted"));
		ListView mine = sent.listView.getRefreshableView();
		int own = DiscoverScreensTest.texts(sent).indexOf("Thanks, noted");
		// The long press uses the same header offset as the item click above, so it lands on the
		// answer's row.
		DiscoverScreensTest.longPress(mine, own + mine.getHeaderViewsCount());
		// The confirm dialog is read as the latest dialog, so no other dialog may open between the
		// long press and this line.
		Dialog confirm = ShadowDialog.getLatestDialog();
		tap(() -> confirm.findViewById(ResourceIds.right_btn).performClick());
		// Waiting for the answer's absence checks that the sent tab reloads itself after the
		// delete.
		await(() -> !DiscoverScreensTest.texts(sent).contains("Thanks, noted"));
	}
}
