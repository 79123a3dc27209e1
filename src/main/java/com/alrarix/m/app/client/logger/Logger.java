/*
 * Logging contract with one method per severity and a second error overload that takes a
 * Throwable.
 */
package com.alrarix.m.app.client.logger;

public interface Logger {
	public void debug(String message);
	
	public void info(String message);
	
	public void warning(String message);
	
	public void error(Throwable e,String message);
	public void error(String message);
	
	public void fatal(String message);
}
