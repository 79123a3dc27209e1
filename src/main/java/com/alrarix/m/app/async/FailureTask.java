/*
 * Runnable reporting failure through the owner's callback as type 0, code -1, no data.
 */
package com.alrarix.m.app.async;

class FailureTask implements Runnable {
	final AsyncTask owner;

	FailureTask(AsyncTask owner) {
		this.owner = owner;
	}

	public void run() {
		owner.callback.onComplete(0, -1, null);
	}
}
