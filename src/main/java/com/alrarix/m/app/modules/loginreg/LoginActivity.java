/*
 * Opens the login screen with a LoginFragment as its root page.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

public class LoginActivity extends LoginModuleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginFragment loginFragment = new LoginFragment();
		// The launching intent's extras become the fragment's arguments; with no extras the
		// arguments are null.
		loginFragment.setArguments(getIntent().getExtras());
		setRootFragment(loginFragment);
	}
}
