package com.alrarix.m.app.utils.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of an ApiClient on the given looper.
 */
class ApiClientHandler extends Handler {
	final ApiClient client;

	ApiClientHandler(ApiClient client, Looper looper) {
		super(looper);
		this.client = client;
	}
}
