/*
 * Runnable that reports an ApiException to the owner's callback as result type 0 with the
 * exception's code and detail.
 */
package com.alrarix.m.app.async;

class ResultTask implements Runnable {
	final AsyncTask owner;
	final ApiException result;

	ResultTask(AsyncTask owner, ApiException result) {
		this.owner = owner;
		this.result = result;
	}

	public void run() {
		owner.callback.onComplete(0, result.getCode(), result.getDetail());
	}
}
