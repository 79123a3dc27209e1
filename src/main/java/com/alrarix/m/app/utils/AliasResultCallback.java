/*
 * Receives the result of setting a JPush alias and tags and only writes it to the debug log;
 * nothing is retried or passed back to the receiver.
 */
package com.alrarix.m.app.utils;

import com.alrarix.common.log2.DebugLog;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * JPush's answer to JPushReceiver's alias and tags: logged, success (0) or not.
 */
class AliasResultCallback implements TagAliasCallback {

	final JPushReceiver receiver;

	AliasResultCallback(JPushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		DebugLog.logInfo("JPush alias " + alias + " tags " + tags + " result " + code);
	}
}
