/*
 * Logging contract whose default error and log overloads both forward to errorWithCause.
 */
package com.alrarix.m.app.log;

public interface Logger {
	void info(String info);
	void errorWithCause(Throwable e, String info);
	void error(String info);
	default void error(Throwable e, String info) { errorWithCause(e, info); }
	default void log(Throwable e, String info) { errorWithCause(e, info); }
}
