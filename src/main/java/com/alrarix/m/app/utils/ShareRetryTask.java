/*
 * Runs as a repeating timer job that broadcasts the same notification bundle through the owning
 * manager on every run, then asks the owner to cancel its timer once ten runs are done.
 */
package com.alrarix.m.app.utils;

import android.content.Context;
import android.os.Bundle;

import java.util.TimerTask;

/**
 * 每次执行时发送通知, 执行10次后取消计时器
 */
class ShareRetryTask extends TimerTask {

	final PushNotificationManager owner;
	final Context context;
	final Bundle bundle;

	/**
	 * Counts completed runs; it is only read and written inside run().
	 */
	int runCount = 0;

	/* Constructor */
	ShareRetryTask ( PushNotificationManager owner, Context context, Bundle bundle ) {
		this.owner = owner;
		this.context = context;
		this.bundle = bundle;
	}

	@Override
	public void run() {

		owner.broadcastNotification(context, bundle);

		runCount++;

		// The counter is incremented before this check, so cancelTimer() is first requested on the
		// tenth run. The check uses >= rather than ==, so any later run would request it again.
		if ( runCount >= 10 ) {
			owner.cancelTimer();
		}

	}
}
