/*
 * DataLoader that passes its two strings, in constructor order, to AccountBiz.changePassword and
 * returns that Boolean through execute.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class PairCheckTask implements DataLoader
{
	final String first ;
	final String second;
	
	PairCheckTask(String first, String second)
	{
		this.first  = first ;
		this.second = second;
	}
	
	public Boolean execute()
	{
		return AccountBiz.changePassword(this.first, this.second);
	}
	
	@Override
	public Object loadData()
	{
		return execute();
	}
}
