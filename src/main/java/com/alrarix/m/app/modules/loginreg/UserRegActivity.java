/*
 * Picks the registration activity's single root page from the launching intent.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

/**
 * Hosts the registration page; an intent that carries "regPswEntity" opens the password step
 * (RegPswFragment) instead.
 */
public class UserRegActivity extends LoginModuleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the presence of the "regPswEntity" extra is checked, never its value; even a null
		// value under that key selects RegPswFragment.
		setRootFragment(getIntent().hasExtra("regPswEntity") ? new RegPswFragment() : new UserRegFragment());
	}
}
