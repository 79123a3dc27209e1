/*
 * Forwards each ActivityLifecycleListener callback to the matching activity callback of the
 * wrapped SFApplication, passing the activity and, on creation, the saved state bundle unchanged.
 */
package com.alrarix.common;

import android.app.Activity;
import android.os.Bundle;

import com.frame.ActivityLifecycleListener;

class ActivityLifecycleDelegate implements ActivityLifecycleListener {
	final SFApplication application;

	ActivityLifecycleDelegate(SFApplication application) {
		this.application = application;
	}

	/**
	 * Entering is reported to the application as resumed, and leaving as paused.
	 */
	@Override
	public void onEnter(Activity activity) {
		this.application.onActivityResumed(activity);
	}

	@Override
	public void onEnterWithState(Activity activity, Bundle savedInstanceState) {
		this.application.onActivityCreated(activity, savedInstanceState);
	}

	@Override
	public void onLeave(Activity activity) {
		this.application.onActivityPaused(activity);
	}

	@Override
	public void onDestroyActivity(Activity activity) {
		this.application.onActivityDestroyed(activity);
	}
}
