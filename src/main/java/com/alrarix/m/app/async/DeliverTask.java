/*
 * Runnable that passes its stored value to the owner's valueCallback.onResult on whatever thread
 * runs it.
 */
package com.alrarix.m.app.async;

class DeliverTask implements Runnable {
	final AsyncTask owner;
	final Object value;

	DeliverTask(AsyncTask owner, Object value) {
		this.owner = owner;
		this.value = value;
	}

	public void run() {
		owner.valueCallback.onResult(value);
	}
}
