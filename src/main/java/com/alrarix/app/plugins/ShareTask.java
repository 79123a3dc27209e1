/*
 * Runnable that shows SocialShareManager's share popup for its ShareInfo on the plugin's Cordova
 * activity, rather than sharing directly to one platform.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.utils.SocialShareManager;

class ShareTask implements Runnable {

	final SFSocialSharingPlugin plugin;
	final ShareInfo info;
	
	ShareTask(SFSocialSharingPlugin plugin, ShareInfo info) {
		this.plugin = plugin;
		this.info = info;
	}
	
	@Override
	public void run() {
		SocialShareManager.getInstance().showSharePopup(this.plugin.cordova.getActivity(), this.info);
	}
	
}
