/*
 * Computes a value; AsyncWorker.execute puts it with the callbacks into a task run on its pool.
 */
package com.alrarix.m.app.async;

public interface ValueSupplier {
	public Object supply();
}
