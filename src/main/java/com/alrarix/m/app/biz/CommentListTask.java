/*
 * Holds an id, a page number and a page size, and when loaded as a DataLoader asks
 * CommentService.fetchCommentList for that page of reply details. The PagedList it returns is
 * never null, because fetchCommentList always builds one.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.DataLoader;

final class CommentListTask implements DataLoader
{
	/**
	 * CommentService.submitList stores the comment id here, and it is passed on unchanged as
	 * fetchCommentList's commentId.
	 */
	final long userId;
	final int page, pageSize;

	CommentListTask(long userId, int page, int pageSize)
	{
		this.userId = userId;
		this.page = page;
		this.pageSize=pageSize;
	}

	public PagedList fetchCommentList()
	{
		return CommentService.fetchCommentList(this.userId, this.page, this.pageSize);
	}

	@Override
	public Object loadData()
	{
		return fetchCommentList();
	}
}
