/*
 * Receives a finished task's result type, status code and data.
 */
package com.alrarix.m.app.async;

public interface ResultCallback {
	public void onComplete(int resultType, int code, Object data);
}
