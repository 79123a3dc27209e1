/*
 * Receives one value; DeliverTask calls onResult with the value it holds.
 */
package com.alrarix.m.app.async;

public interface ValueCallback {
	public void onResult(Object o);
}
