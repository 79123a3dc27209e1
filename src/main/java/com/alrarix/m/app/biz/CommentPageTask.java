/*
 * Holds a comment id, a page number and a page size, and when loaded as a DataLoader asks
 * CommentService.fetchCommentPage for that page. That method always returns a PagedList, which is
 * empty when the response had no comments.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.DataLoader;

final class CommentPageTask implements DataLoader
{
	final long commentId;
	final int page, pageSize;

	CommentPageTask(long commentId, int page, int pageSize)
	{
		this.commentId = commentId;
		this.page = page;
		this.pageSize=pageSize;
	}

	public PagedList fetchCommentPage()
	{
		return CommentService.fetchCommentPage(this.commentId, this.page, this.pageSize);
	}

	@Override
	public Object loadData()
	{
		return fetchCommentPage();
	}
}
