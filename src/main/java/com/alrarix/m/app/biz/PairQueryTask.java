/*
 * DataLoader whose loadData returns AccountBiz.bindAccount called with its two strings in
 * constructor order.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class PairQueryTask implements DataLoader
{	
	final String first;
	final String second;
	
	PairQueryTask(String first, String second)
	{
		this.first  = first ;
		this.second = second;
	}
	
	@Override
	public Object loadData()
	{
		return AccountBiz.bindAccount(this.first, this.second);
	}
}
