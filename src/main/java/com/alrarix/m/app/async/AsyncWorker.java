/*
 * Wraps a fixed-size ThreadPoolExecutor: create sizes the pool and its queue, and each execute
 * call bundles a ValueSupplier, callbacks and a Handler into an AsyncTask and submits it. The
 * shorter execute overloads default the handler to one bound to the main looper.
 */
package com.alrarix.m.app.async;

import android.os.Handler;
import android.os.Looper;

import com.alrarix.m.app.base.AppConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncWorker {
	private Handler mainHandler;
	int corePoolSize = 0;
	int queueSize = 0;
	private ThreadPoolExecutor executor = null;

	private AsyncWorker() {

	}

	public static AsyncWorker create(int corePoolSize, int queueSize,
			String name) {
		BlockingQueue<Runnable> workQueue = null;
		if (queueSize > 127) {
			// large queues are capped at 127 pending tasks
			workQueue = new LinkedBlockingQueue<Runnable>(127);
		} else if (queueSize > 0) {
			// Sizes 1 to 127 get a bounded queue of exactly that size; zero or below gets a
			// SynchronousQueue, so once all corePoolSize threads are busy each new task is
			// rejected.
			workQueue = new ArrayBlockingQueue<Runnable>(queueSize);
		} else {
			workQueue = new SynchronousQueue<Runnable>();
		}

		AsyncWorker worker = new AsyncWorker();
		RejectedExecutionHandler rejectHandler = null;
		// Rejected tasks are dropped either way; debug builds also log them.
		if (AppConfig.isDebug()) {
			rejectHandler = new RejectionLogger();
		} else {
			rejectHandler = new ThreadPoolExecutor.DiscardPolicy();
		}

		// Core and maximum sizes are equal, so the pool never grows past corePoolSize; a
		// corePoolSize of 0 makes this constructor throw IllegalArgumentException.
		worker.executor = new ThreadPoolExecutor(corePoolSize, corePoolSize,
				30, TimeUnit.SECONDS, workQueue, new NamedThreadFactory(name),
				rejectHandler);
		worker.mainHandler = new Handler(Looper.getMainLooper());
		worker.corePoolSize = corePoolSize;
		worker.queueSize = queueSize;
		return worker;
	}

	public void execute(ValueSupplier supplier, Handler callbackHandler,
			ValueCallback callback, ResultCallback resultCallback) {
		Runnable task = new AsyncTask(this, supplier, resultCallback,
				callbackHandler, callback);
		executor.execute(task);
	}

	public void execute(ValueSupplier supplier, ValueCallback callback) {
		execute(supplier, callback, null);
	}

	public void execute(ValueSupplier supplier, ValueCallback callback,
			ResultCallback resultCallback) {
		execute(supplier, this.mainHandler, callback, resultCallback);
	}
}
