/*
 * Runs ItemBiz.checkFlag, which sends a CancelCollectRequest for the stored id, and returns its
 * boxed Boolean.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class FlagCheckTask implements DataLoader
{
	final long id;

	FlagCheckTask(long id)
	{
		this.id = id;
	}

	public Boolean checkFlag()
	{
		return ItemBiz.checkFlag(this.id);
	}

	@Override
	public Object loadData()
	{
		return checkFlag();
	}
}
