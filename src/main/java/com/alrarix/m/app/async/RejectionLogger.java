/*
 * Rejection policy AsyncWorker uses when AppConfig.isDebug() is true: logs a warning naming the
 * task, then drops it without throwing.
 */
package com.alrarix.m.app.async;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectionLogger implements RejectedExecutionHandler {
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		Log.w("com.alrarix.AsyncWorker", "A task is rejected. " + r.toString());
	}
}
