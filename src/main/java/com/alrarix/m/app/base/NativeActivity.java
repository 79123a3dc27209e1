/*
 * Hosts fragments. On create it starts the fragment described by its launch intent, and it passes
 * each activity result first to the current fragment, if any, and then to the share manager.
 */
package com.alrarix.m.app.base;

import android.content.Intent;
import android.os.Bundle;

import com.alrarix.m.app.utils.SocialShareManager;

public class NativeActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().handleActivityResult(requestCode, resultCode, data);
        }
        SocialShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startFragment(getIntent());
	}

}
