/*
 * Handler that NamedThreadFactory installs on every thread it creates; logs the thread's name and
 * the throwable at error level under the AsyncWorker tag.
 */
package com.alrarix.m.app.async;

import android.util.Log;

class ThreadExceptionLogger implements Thread.UncaughtExceptionHandler {
	final NamedThreadFactory factory;

	ThreadExceptionLogger(NamedThreadFactory factory) {
		this.factory = factory;
	}

	public void uncaughtException(Thread t, Throwable e) {
		Log.e("com.alrarix.AsyncWorker", t.getName() + " thrown an exception : ", e);
	}
}
