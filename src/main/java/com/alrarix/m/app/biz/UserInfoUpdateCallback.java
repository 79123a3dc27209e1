/*
 * Used by UserSession.init for a restored login; errors are only logged.
 */
package com.alrarix.m.app.biz;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;

class UserInfoUpdateCallback extends SimpleCallback
{
	@Override
	public void onError(Exception e)
	{
		DebugLog.logError("用户信息更新失败");
	}
}
