package com.alrarix.m.app.modules.product;

import static com.alrarix.m.app.modules.product.ProductDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.entity.Comment;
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

	@Test
	public void reviewsPageOnAndFilterByLabel() throws Exception {
		Activity page = detail("1001").getActivity();
		click(page.findViewById(R.id.comment_view));
		NativeActivity activity = Robolectric.buildActivity(NativeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ProductCommentsFragment reviews = (ProductCommentsFragment) activity.getCurrentFragment();
		await(() -> reviews.commentPage.values.size() == 15);
		assertEquals(16, reviews.commentPage.commentCount);
		assertTrue(reviews.commentPage.hasMore);

		// a pull from the end of the list asks for page 2
		reviews.onRefreshComplete((PullToRefreshListView) activity.findViewById(R.id.listview));
		await(() -> reviews.commentPage.values.size() == 16);

		click((View) withText(activity.getWindow().getDecorView(), "Comment bad(2)").getParent());
		await(() -> reviews.commentPage.values.size() == 2);
		assertEquals(3, reviews.referenceId);
		for (Comment comment : (List<Comment>) reviews.commentPage.values)
			assertTrue(comment.score < 200);
	}
}
