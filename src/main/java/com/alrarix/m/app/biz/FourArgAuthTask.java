/*
 * DataLoader that passes its four strings, in constructor order, to AccountBiz.verifyRegisterCode.
 * loadData returns that Boolean through execute, so any reordering of arguments must happen at
 * construction.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class FourArgAuthTask implements DataLoader
{
	final String first ;
	final String second;
	final String third ;
	final String fourth;
	
	FourArgAuthTask(String first, String second, String third, String fourth)
	{
		this.first  = first ;
		this.second = second;
		this.third  = third ;
		this.fourth = fourth;
	}
	
	public Boolean execute()
	{
		return AccountBiz.verifyRegisterCode(this.first, this.second, this.third, this.fourth);
	}
	
	@Override
	public Object loadData()
	{
		return execute();
	}
}
