/*
 * DataLoader that returns the String from AccountBiz.fetchLoginAuthLink, called with its two
 * strings in constructor order.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class StringPairTask implements DataLoader
{
	final String first;
	final String second;
	
	StringPairTask(String first, String second)
	{
		this.first  = first;
		this.second = second;
	}
	
	public String run()
	{
		return AccountBiz.fetchLoginAuthLink(this.first, this.second);
	}

	@Override
	public Object loadData()
	{
		return run();
	}
}
