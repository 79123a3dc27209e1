/*
 * Wraps a comment id so that CommentService.deleteComment runs as a DataLoader and returns its
 * boolean, boxed.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CommentDeleteTask implements DataLoader
{
	final long id;

	CommentDeleteTask(long id)
	{
		this.id = id;
	}

	@Override
	public Object loadData()
	{
		return CommentService.deleteComment(id);
	}
}
