/*
 * Covers reply, like and report flows on a theme comment written by the first test account and
 * acted on by the second. alicesCommentSeenByBob sets this up by logging in, commenting and
 * switching accounts. repliedAndListed then replies from the theme page and opens the reply list.
 * Comments are found again by their text on every check, since pages are reopened with openTheme
 * and list contents change. Opening, tapping and waiting come from DiscoverScreensTest, so its
 * looper advance and 600 ms real-time spacing apply to every tap.
 */
package com.alrarix.m.app.modules.discover;

import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.await;
import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.items;
import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.openTheme;
import static com.alrarix.m.app.modules.discover.DiscoverScreensTest.tap;
import static org.junit.Assert.assertEquals;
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
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.usercenter.MyCommentListFragment;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.CommentEntity;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;
import com.alrarix.m.stub.ShopServer;
import com.frame.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Replies, likes and reports on another user's theme comment, and the nickname asked before a first comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {
	/**
	 * Each test writes its own comment text, so the two tests that both use theme 501 can tell
	 * their comments apart.
	 */
	private static final String ASKED = "Which serum is the best?", TIP = "Bring two blankets", WHERE = "Where do I find it cheaper?";

	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.shared();
	}

	static void logIn(String mobile, String password) throws Exception {
		AccountBiz.dispatch(new SimpleCallback(), mobile, password);
		// The wait also checks the session's mobile: when switching accounts, the previous user's
		// session already reports logged in and would end the wait at once.
		await(() -> UserSession.getInstance().isLoggedIn() && mobile.equals(UserSession.getInstance().getUserInfo().mobile));
	}

	/** Alice comments on the theme; then Bob opens it. */
	static ThemeDetailFragment alicesCommentSeenByBob(long themeId, String text) throws Exception {
		// The first account writes the comment.
		logIn("13800000001", "secret-1");
		ThemeDetailFragment alice = openTheme(themeId);
		DiscoverScreensTest.comment(alice, text);
		// The second account logs in only after the comment shows on the first account's page.
		await(() -> DiscoverScreensTest.shownComments(alice).contains(text));
		logIn("13800000002", "secret-2");
		return openTheme(themeId);
	}

	/** The first row (hot comments come first) that shows the text. */
	static ThemeDetailCommentEntity shown(ThemeDetailFragment detail, String text) {
		// Rows come in adapter order, so a text present twice yields its first row; null when none
		// matches.
		for (Object row : items(detail, ThemeDetailCommentEntity.class)) {
			if (text.equals(((ThemeDetailCommentEntity) row).content)) {
				return (ThemeDetailCommentEntity) row;
			}
		}
		return null;
	}

	/** The list row that shows the entity. */
	static View row(ThemeDetailFragment detail, Object entity) {
		ListView rows = detail.listView.getRefreshableView();
		// The entity's index in items plus the header count gives the position that
		// StartTest.shownRow resolves.
		return StartTest.shownRow(rows, detail.items.indexOf(entity) + rows.getHeaderViewsCount());
	}

	/** The texts that the reply list shows, the root comment first. */
	static List<String> replies(ReplyCommentListFragment list) {
		List<String> texts = new ArrayList<String>();
		// Collects each CommentEntity's location field; the assertions compare these with comment
		// texts, root comment first.
		for (Object m : items(list, CommentEntity.class)) {
			texts.add(((CommentEntity) m).location);
		}
		return texts;
	}

	/** Types the text into the page's comment input and taps send. */
	static void send(CommentInputViewManager input, String text) {
		input.getInput().setText(text);
		// The send button is looked up from the root view of the input's parent, since it lies
		// outside the input field.
		View send = ((View) input.getInput().getParent()).getRootView().findViewById(R.id.send_btn);
		tap(send::performClick);
	}

	/** Bob replies to Alice's comment on the theme's page, then opens its reply list. */
	static ReplyCommentListFragment repliedAndListed(long themeId, String text, String reply) throws Exception {
		ThemeDetailFragment detail = alicesCommentSeenByBob(themeId, text);
		ListView rows = detail.listView.getRefreshableView();
		// Tapping the comment's row before sending makes the text a reply to it.
		int position = detail.items.indexOf(shown(detail, text));
		tap(() -> StartTest.tapRow(rows, position + rows.getHeaderViewsCount()));
		send(detail.commentInputViewManager, reply);
		// replyCount of the re-found entity reaches 1 once the reply is accepted.
		await(() -> shown(detail, text).replyCount == 1);

		// Clicking the row's comment_count view starts the reply list, which is built from the
		// detail activity's next started intent.
		View replies = row(detail, shown(detail, text)).findViewById(R.id.comment_count);
		tap(replies::performClick);
		ReplyCommentListFragment list = (ReplyCommentListFragment) DiscoverScreensTest.open(shadowOf(detail.getActivity()).getNextStartedActivity());
		// Two entries: the root comment and the one reply.
		await(() -> replies(list).size() == 2);
		return list;
	}

	@Test
	public void aReplySentFromTheReplyListShowsThereAndItsSenderDeletesIt() throws Exception {
		ReplyCommentListFragment list = repliedAndListed(501, WHERE, "At the market");
		ListView rows = list.listView.getRefreshableView();
		// The first row past the headers is the root comment, which the new reply then targets.
		tap(() -> StartTest.tapRow(rows, rows.getHeaderViewsCount()));
		send(list.inputManager, "Or at the old town shop");
		await(() -> replies(list).size() == 3);
		assertEquals(Arrays.asList(WHERE, "At the market", "Or at the old town shop"), replies(list));
		// A freshly opened theme page must report both replies, so the count is checked on new
		// page data as well as on the list.
		assertEquals(2, shown(openTheme(501), WHERE).replyCount);

		// Adapter index 2 is the reply just sent, after the root and the earlier reply.
		DiscoverScreensTest.longPress(rows, 2 + rows.getHeaderViewsCount());
		Dialog confirm = ShadowDialog.getLatestDialog();
		// right_btn confirms the dialog the long press opened.
		tap(() -> confirm.findViewById(ResourceIds.right_btn).performClick());
		await(() -> replies(list).size() == 2);
		assertEquals(Arrays.asList(WHERE, "At the market"), replies(list));
		assertEquals(1, shown(openTheme(501), WHERE).replyCount);
	}

	@Test
	public void aReplyShowsInTheReplyListAndInTheCommentersReceivedTab() throws Exception {
		ReplyCommentListFragment list = repliedAndListed(501, ASKED, "The second one");
		assertEquals(Arrays.asList(ASKED, "The second one"), replies(list));

		// Switches back to the commenter; page 0 of the mycomment pager is the received tab.
		logIn("13800000001", "secret-1");
		ViewPager pager = (ViewPager) DiscoverScreensTest.open("mycomment").getActivity().findViewById(R.id.mycomment_viewpager);
		// Idling lets the pager set up its adapter before getItem is called.
		shadowOf(Looper.getMainLooper()).idle();
		MyCommentListFragment received = (MyCommentListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		await(() -> DiscoverScreensTest.texts(received).contains("The second one"));
	}

	@Test
	public void anotherUsersCommentIsLikedOnceAndReportedOnce() throws Exception {
		ThemeDetailFragment detail = alicesCommentSeenByBob(502, TIP);
		// The like control is the chk_like_container view inside the comment's row.
		View like = row(detail, shown(detail, TIP)).findViewById(R.id.chk_like_container);
		tap(like::performClick);
		await(() -> shown(detail, TIP).likeCount == 1);
		assertEquals(ResourceUtil.getString(R.string.save_like_suc), ShadowToast.getTextOfLatestToast());
		// A newly opened page must show the like too.
		assertEquals(1, shown(openTheme(502), TIP).likeCount);

		ListView rows = detail.listView.getRefreshableView();
		// Two identical report attempts: the first expects the report_suc toast and the second
		// expects report_repeat.
		for (String toast : new String[] {ResourceUtil.getString(R.string.report_suc), ResourceUtil.getString(R.string.report_repeat)}) {
			// The position is found again on each pass, since the list may have changed.
			int position = detail.items.indexOf(shown(detail, TIP));
			DiscoverScreensTest.longPress(rows, position + rows.getHeaderViewsCount());
			Dialog confirm = ShadowDialog.getLatestDialog();
			tap(() -> confirm.findViewById(ResourceIds.right_btn).performClick());
			// Each pass awaits its own expected toast text, captured by the lambda.
			await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void aUserWithoutNicknameIsAskedForOneBeforeTheFirstComment() throws Exception {
		// The third account is the one this test expects to have no nickname.
		logIn("13800000003", "secret-3");
		ThemeDetailFragment detail = openTheme(503);
		DiscoverScreensTest.comment(detail, "Saved me an hour");
		// Instead of sending, the comment tap shows the nickname dialog, which is the latest
		// dialog.
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.nick_edt)).setText("Carol");
		tap(() -> ask.findViewById(R.id.submit_btn).performClick());
		// As over a network, the nick is saved after the app's 500 ms tap window, which the resent comment passes through.
		Thread.sleep(600);
		await(() -> DiscoverScreensTest.shownComments(detail).contains("Saved me an hour"));
		assertEquals("Carol", UserSession.getInstance().getUserInfo().nick);
		// Read from a newly opened page, so the nickname must also appear on the stored comment.
		assertEquals("Carol", shown(openTheme(503), "Saved me an hour").nickName);
	}
}
