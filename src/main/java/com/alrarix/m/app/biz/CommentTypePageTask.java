/*
 * Chooses which CommentService page fetch to run from a MyCommentType. Received comments go to
 * fetchPage and sent ones to fetchIssuedPage, both with the stored page and page size. Run through
 * loadData, it returns a CommentReplyPage or null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.entity.MyCommentType;
import com.alrarix.m.app.utils.DataLoader;

final class CommentTypePageTask implements DataLoader
{
	final MyCommentType type;
	final int page, pageSize;

	CommentTypePageTask(MyCommentType type, int page, int pageSize)
	{
		this.type = type;
		this.page = page;
		this.pageSize=pageSize;
	}

	public CommentReplyPage fetchByType()
	{
		CommentReplyPage MyCommentReplyPage=null;

		// Any other enum constant leaves the result null. A null type makes the switch throw
		// NullPointerException.
		switch (type)
		{
			case MyCommentTypeReceive:
				MyCommentReplyPage = CommentService.fetchPage(this.page, this.pageSize);
				break;
			case MyCommentTypeSend:
				MyCommentReplyPage = CommentService.fetchIssuedPage(this.page, this.pageSize);
				break;
		}



		return MyCommentReplyPage;
	}

	@Override
	public Object loadData()
	{
		return fetchByType();
	}
}
