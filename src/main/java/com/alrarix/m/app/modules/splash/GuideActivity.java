/*
 * Activity that installs a new GuideFragment as its root fragment on create; its key handling only
 * delegates to BaseActivity.
 */
package com.alrarix.m.app.modules.splash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alrarix.m.app.base.BaseActivity;

public class GuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GuideFragment fragment = new GuideFragment();
		setRootFragment(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
