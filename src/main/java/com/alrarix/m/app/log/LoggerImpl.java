/*
 * Writes to android.util.Log using the fully qualified class name as tag. errorWithCause passes
 * the throwable along so its stack trace is logged.
 */
package com.alrarix.m.app.log;

import android.util.Log;

class LoggerImpl implements Logger {
	private String tag;
	
	LoggerImpl(Class clazz) {
		this.tag = clazz.getName();
	}
	
	@Override
	public void info(String info) {
		Log.i(tag, info);
	}

	@Override
	public void errorWithCause(Throwable e, String info) {
		Log.e(tag, info, e);
	}
	
	@Override
	public void error(String info) {
		Log.e(tag, info);
	}
}
