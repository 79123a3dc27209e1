/*
 * Returns a new LoggerImpl on every call, tagged with the class name.
 */
package com.alrarix.m.app.log;

public class LoggerFactory {
	public static Logger getLogger(Class clazz) {
		return new LoggerImpl(clazz);
	}
}
