/*
 * Message.obj payload for SFNavigationMessageHandler. url serves as the title text for what 1 and
 * as the right-button text for what 2.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.base.WebFragment;

class SFNavigationMessage {
	
	final SFNavigation navigation;
	
	/**
	 * 设置的文字
	 */
	String url;
	
	/**
	 * 目标 webFragment
	 */
	WebFragment fragment;
	
	/**
	 * 是否隐藏
	 */
	int flag;

	String imagePath;
	
	SFNavigationMessage(SFNavigation navigation) {
		this.navigation = navigation;
	}
	
}
