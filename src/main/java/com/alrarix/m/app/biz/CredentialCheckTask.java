/*
 * DataLoader that passes its three strings, in constructor order, to AccountBiz.updateProfile and
 * returns the resulting Boolean from loadData through checkCredentials.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CredentialCheckTask implements DataLoader
{
	final String first;
	final String second;
	final String third;
	
	CredentialCheckTask(String first, String second, String third)
	{
		this.first  = first;
		this.second = second;
		this.third  = third;
	}
	
	public Boolean checkCredentials()
	{
		return AccountBiz.updateProfile(this.first, this.second, this.third);
	}
	
	@Override
	public Object loadData()
	{
		return checkCredentials();
	}
}
