package com.alrarix.m.app.utils;

import com.alrarix.m.app.async.AsyncWorker;

/**
 * Registry of async worker channels
 */
public class ChannelConstants {
	
	/**
	 * 账户信息查询线程池
	 */
	public static final AsyncWorker accountChannel = AsyncWorker.create(1, 2, "account");
	
}
