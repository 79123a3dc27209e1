package com.alrarix.m.app.utils;

import cn.jpush.android.api.TagAliasCallback;

import com.alrarix.common.log2.DebugLog;

import java.util.Set;

/**
 * 极光推送别名和标签设置结果
 */
class AliasResultCallback implements TagAliasCallback {

	final JPushReceiver owner;

	AliasResultCallback ( JPushReceiver owner ) {
		this.owner = owner;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code != 0) {
			DebugLog.logError("JPush setAliasAndTags failed: " + code + " alias=" + alias + " tags=" + tags);
		}
	}
}
