/*
 * Exposes one shared AsyncWorker, created at class load with 5, 10 and the name common.
 */
package com.alrarix.m.app.utils;

import com.alrarix.m.app.async.AsyncWorker;

public class ExecutorHolder {

	public static final AsyncWorker commonExecutor = AsyncWorker.create(5, 10, "common");
	
}
