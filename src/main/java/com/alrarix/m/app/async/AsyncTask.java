/*
 * Runnable meant for a worker thread. It calls the supplier once and picks a follow-up:
 * DeliverTask for a value, ResultTask for an ApiException, FailureTask for any other Exception.
 * Each follow-up is skipped when its callback is null.
 */
package com.alrarix.m.app.async;

import android.os.Handler;

/**
 * One job of an AsyncWorker: runs the supplier on a pool thread, then posts the value to the
 * value callback, or an ApiException's code to the result callback (-1 for any other failure).
 */
class AsyncTask implements Runnable {
	final AsyncWorker worker;
	final ValueSupplier supplier;
	final ResultCallback callback;
	final Handler handler;
	final ValueCallback valueCallback;

	AsyncTask(AsyncWorker worker, ValueSupplier supplier, ResultCallback callback, Handler handler,
			ValueCallback valueCallback) {
		this.worker = worker;
		this.supplier = supplier;
		this.callback = callback;
		this.handler = handler;
		this.valueCallback = valueCallback;
	}

	public void run() {
		Runnable next;
		try {
			Object value = supplier.supply();
			// A null valueCallback means the value is discarded.
			next = valueCallback == null ? null : new DeliverTask(this, value);
		} catch (ApiException e) {
			next = callback == null ? null : new ResultTask(this, e);
		} catch (Exception e) {
			next = callback == null ? null : new FailureTask(this);
		}
		if (next == null) {
			return;
		}
		// Without a Handler the follow-up runs on this same thread; with one it is posted to the
		// handler's looper.
		if (handler == null) {
			next.run();
		} else {
			handler.post(next);
		}
	}
}
