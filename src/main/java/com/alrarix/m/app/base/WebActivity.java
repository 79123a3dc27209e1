/*
 * Hosts a single page started from the launching intent and forwards activity results first to
 * that page, then to the social share manager.
 */
package com.alrarix.m.app.base;

import android.content.Intent;
import android.os.Bundle;

import com.alrarix.m.app.utils.SocialShareManager;

public class WebActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Pass the result to the current page
		if (getCurrentFragment() != null) {
			getCurrentFragment().handleActivityResult(requestCode, resultCode, data);
		}
		
		// Called whether or not a page exists.
		SocialShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startFragment(getIntent());
	}
}
