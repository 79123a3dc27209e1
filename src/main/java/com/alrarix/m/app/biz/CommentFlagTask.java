/*
 * Runs CommentService.checkFlag for one comment id as a DataLoader, so loadData returns the boxed
 * Boolean that checkFlag produces.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CommentFlagTask implements DataLoader
{
	final long id;

	CommentFlagTask(long id)
	{
		this.id = id;
	}

	public Boolean checkFlag()
	{
		return CommentService.checkFlag(id);
	}

	@Override
	public Object loadData()
	{
		return checkFlag();
	}
}
