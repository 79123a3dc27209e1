/*
 * DataLoader whose loadData returns AccountBiz.fetchMemberInfo, taking no arguments.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CurrentUserTask implements DataLoader
{
	@Override
	public Object loadData()
	{
		return AccountBiz.fetchMemberInfo();
	}
}
