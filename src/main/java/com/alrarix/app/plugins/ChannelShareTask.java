/*
 * Runnable that shares its ShareInfo straight to a platform through
 * SocialShareManager.shareToPlatform, using the plugin's Cordova activity at run time.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.utils.SocialShareManager;

class ChannelShareTask implements Runnable {

	final SFSocialSharingPlugin plugin;
	final ShareInfo info;
	
	ChannelShareTask(SFSocialSharingPlugin plugin, ShareInfo info) {
		this.plugin = plugin;
		this.info = info;
	}
	
	@Override
	public void run() {
		SocialShareManager.getInstance().shareToPlatform(plugin.cordova.getActivity(), this.info);
	}
	
}
