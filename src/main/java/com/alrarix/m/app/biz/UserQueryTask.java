/*
 * DataLoader whose loadData returns AccountBiz.fetchCaptcha for the single string it was built
 * with.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class UserQueryTask implements DataLoader
{
	final String value;
	
	UserQueryTask(String value)
	{
		this.value = value;
	}
	
	@Override
	public Object loadData()
	{
		return AccountBiz.fetchCaptcha(this.value);
	}
}
