/*
 * Shows paged comments for one item: a filter header row followed by one row per Comment.
 * loadComments asks CommentBiz for the page described by commentPage and passes a
 * CommentsLoadCallback tied to this fragment. showComments turns commentPage into list rows and
 * puts the comment count in the title.
 */
package com.alrarix.m.app.modules.product;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.CommentBiz;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.CommentSummary;
import com.alrarix.m.app.view.product.CommentItem;
import com.alrarix.m.app.view.product.ProductCommentFilterInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentsFragment extends BaseListFragment{
	int referenceId;
	public long itemId;
	CommentSummary commentPage;
	List commentItems;

	final void loadComments() {
		// Page state starts at page 1 with 15 rows and is created only once, so later calls keep
		// the current page index.
		if(commentPage == null) {
			commentPage = new CommentSummary();
			commentPage.pageIndex = 1;
			commentPage.rows = 15;
		}
		
		if(commentItems == null)
			commentItems = new ArrayList();
		
		CommentsLoadCallback cb = new CommentsLoadCallback(this);
		CommentBiz.loadComments(itemId, commentPage.pageIndex, commentPage.rows, referenceId, cb);
	}
	
	final void showComments() {
		getNavBar().setTitle(ResourceUtil.getString(R.string.product_comment)+"("+commentPage.commentCount+")");
		// Rows are cleared first, so the list holds the filter header plus only the comments
		// currently in commentPage.values.
		commentItems.clear();
		ProductCommentFilterInfo filterInfo = new ProductCommentFilterInfo();
		filterInfo.filter = commentPage;
		filterInfo.selectedId = referenceId+"";
		filterInfo.listener = new CommentFilterSelectListener(this);
		commentItems.add(filterInfo);
		for(Comment comment: (List<Comment>) commentPage.values) {
			CommentItem item = new CommentItem();
			item.comment = comment; 
			commentItems.add(item);
		}
		setData(commentItems);
	}
	
	public void updateLastRefreshTime() {
		commentPage.pageIndex = 1;
		loadComments();
	}
	
	@Override
	protected void onRefreshStart(PullToRefreshListView refreshView) {
		super.onRefreshStart(refreshView);
		updateLastRefreshTime();
	}
	
	@Override
	protected void onRefreshComplete(PullToRefreshListView refreshView) {
		super.onRefreshComplete(refreshView);
		loadComments();
	}
	
	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();
		String itemIdTemp = getArguments().getString("itemId");
		// Both the "itemId" and "itemid" argument keys are accepted. With neither, or with an
		// empty value, nothing is loaded and itemId stays 0. A non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		if(itemIdTemp == null) {
			itemIdTemp = getArguments().getString("itemid");
		}
		
		if (!TextUtils.isEmpty(itemIdTemp)) {
			itemId = Long.parseLong(itemIdTemp);
			loadComments();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		
	}
}
