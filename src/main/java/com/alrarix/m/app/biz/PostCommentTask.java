/*
 * Carries the arguments of CommentService.submitPostWithAvatar and, as a DataLoader, passes them
 * to CommentService.postComment. It returns the new comment id, boxed, or -1 when none came back.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class PostCommentTask implements DataLoader
{
	/**
	 * Holds the comment id given to submitPostWithAvatar, which is sent as the order id of
	 * PublishCommentRequest2.
	 */
	final long userId;
	final String name;
	final String content;
	final String avatarUrl;

	PostCommentTask(long userId, String name, String content, String avatarUrl)
	{
		this.userId = userId;
		this.name = name;
		this.content = content;
		this.avatarUrl = avatarUrl;
	}

	public Long postComment()
	{
		long commentId = CommentService.postComment(userId, name, content, avatarUrl);
		return Long.valueOf(commentId);
	}

	@Override
	public Object loadData()
	{
		return postComment();
	}
}
