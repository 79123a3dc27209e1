/*
 * DataLoader whose loadData returns AccountBiz.checkAccountExists for the single string it was
 * built with, through execute.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CheckTask implements DataLoader
{
	final String first;

	CheckTask(String first)
	{
		this.first = first;
	}
	
	public Boolean execute()
	{
		return AccountBiz.checkAccountExists(this.first);
	}
	
	@Override
	public Object loadData()
	{
		return execute();
	}
}
