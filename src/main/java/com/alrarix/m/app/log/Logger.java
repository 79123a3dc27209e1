package com.alrarix.m.app.log;

public interface Logger {
	void info(String info);
	void errorWithCause(Throwable e, String info);
	void error(String info);
}
