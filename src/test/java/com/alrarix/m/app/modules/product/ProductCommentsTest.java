/*
 * Exercises the review list opened from item 1001's detail page: loading the first page, paging,
 * filtering by label and previewing pictures. The private reviews helper opens the list and waits
 * for the first 15 entries, and both tests start from its result. Checks read the fragment's
 * commentPage state rather than the rendered rows. Screens are chained by building each activity
 * from the intent its predecessor started.
 */
package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.MediaInfo;
import com.alrarix.m.app.view.product.ProductCommentListItem;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewContent;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsActivity;
import com.prirero.PullToRefreshListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reviews (route productcomment) from the detail page: pages of 15, then a label filter. */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentsTest {
	@Before
	public void logIn() throws Exception {
		ProductDetailTest.logInOnce();
	}

	/**
	 * Opens the detail page, taps its review entry and builds the started review screen. Returns
	 * only once the first page is in.
	 */
	private static ProductCommentsFragment reviews() throws Exception {
		Activity page = detail("1001").getActivity();
		click(page.findViewById(R.id.comment_view));
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ProductCommentsFragment reviews = (ProductCommentsFragment) activity.getCurrentFragment();
		// The first page holds 15 entries, so reaching that count means the initial request has
		// completed.
		await(() -> reviews.commentPage.values.size() == 15);
		return reviews;
	}

	@Test
	public void reviewsPageOnAndFilterByLabel() throws Exception {
		ProductCommentsFragment reviews = reviews();
		Activity activity = reviews.getActivity();
		// 16 reviews in all against 15 loaded is why hasMore is true and why a second page holding
		// one entry is expected.
		assertEquals(16, reviews.commentPage.commentCount);
		assertTrue(reviews.commentPage.hasMore);

		// a pull from the end of the list asks for page 2
		reviews.onRefreshComplete((PullToRefreshListView) activity.findViewById(R.id.listview));
		await(() -> reviews.commentPage.values.size() == 16);

		// The parent of the label's text view is clicked, since that is the view the test expects
		// to take the tap.
		click((View) withText(activity.getWindow().getDecorView(), "Comment bad(2)").getParent());
		// With the label applied the list is replaced, not appended: it goes from 16 entries to
		// the 2 the label shows.
		await(() -> reviews.commentPage.values.size() == 2);
		assertEquals(3, reviews.referenceId);
		for (Comment comment : (List<Comment>) reviews.commentPage.values)
			assertTrue(comment.score < 200);
	}

	/** Alice's review carries three pictures: a tap on the second opens the preview there, and it pages on to the third. */
	@Test
	public void reviewPictureTapOpensThePreviewAtIt() throws Exception {
		Activity activity = reviews().getActivity();
		View item = withText(activity.getWindow().getDecorView(), "Alice");
		// Climbs from the author's name text view up to the enclosing list item, so the picture
		// strip is looked up inside that review only.
		while (!(item instanceof ProductCommentListItem))
			item = (View) item.getParent();
		ViewGroup pictures = (ViewGroup) item.findViewById(R.id.layout_comment_image_list);
		assertEquals(3, pictures.getChildCount());
		// Index 1 is the second picture, and the preview is expected to open on that same index.
		click(pictures.getChildAt(1));
		PreviewPicsActivity preview = Robolectric.buildActivity(PreviewPicsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) preview.findViewById(R.id.view_pager);
		ViewGroup dots = (ViewGroup) preview.findViewById(R.id.page_number);
		assertEquals(1, pager.getCurrentItem());
		// The page dots follow the pager: the selected dot index matches the current item, both on
		// opening and after paging.
		assertTrue(dots.getChildAt(1).isSelected());
		pager.setCurrentItem(2);
		assertTrue(dots.getChildAt(2).isSelected());
		// The picture list travels in the preview intent's previewImgContent extra. Entry 2 must
		// be the third picture's address.
		assertTrue(((MediaInfo) ((PreviewContent) preview.getIntent().getSerializableExtra("previewImgContent")).imgAddress.get(2)).urlString.endsWith("c3.png"));
	}
}
