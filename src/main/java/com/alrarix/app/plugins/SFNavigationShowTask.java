/*
 * Runnable that, when run, turns off refresh on the WebFragment it was given.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.base.WebFragment;

class SFNavigationShowTask implements Runnable {
	
	final SFNavigation navigation;
	final WebFragment fragment;
	
	SFNavigationShowTask(SFNavigation navigation, WebFragment fragment) {
		this.navigation = navigation;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setRefreshDisabled(true);
	}
}
