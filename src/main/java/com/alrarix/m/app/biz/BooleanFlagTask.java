/*
 * DataLoader that fetches the user's badges through AccountBiz, passing the flag given at
 * construction.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class BooleanFlagTask implements DataLoader
{
	final boolean flag;
	
	BooleanFlagTask(boolean flag)
	{
		this.flag  = flag;
	}
	
	@Override
	public Object loadData()
	{
		return AccountBiz.fetchUserBadges(this.flag);
	}
}
