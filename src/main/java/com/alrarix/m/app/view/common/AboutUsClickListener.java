/*
 * Starts an app update check through the AppUpdater singleton each time the view is clicked.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

import com.alrarix.m.app.modules.splash.AppUpdater;
import com.alrarix.m.app.modules.splash.VersionCheckCallback;

class AboutUsClickListener implements View.OnClickListener {
	final IconTitleItemAboutUsEntity entity;

	AboutUsClickListener(IconTitleItemAboutUsEntity entity) {
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Casting null to VersionCheckCallback selects that checkForUpdate overload.
		AppUpdater.getInstance().checkForUpdate((VersionCheckCallback) null);
	}

}
