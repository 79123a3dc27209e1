/*
 * DataLoader that passes its three strings, in constructor order, to AccountBiz.requestSmsCode and
 * returns that Boolean through execute.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ThreeArgAuthTask implements DataLoader
{
	final String first ;
	final String second;
	final String third ;
	
	ThreeArgAuthTask(String first, String second, String third)
	{
		this.first  = first ;
		this.second = second;
		this.third  = third ;
	}
	
	public Boolean execute()
	{
		return AccountBiz.requestSmsCode(this.first, this.second, this.third);
	}
	
	@Override
	public Object loadData()
	{
		return execute();
	}
}
