/*
 * Hosts RestPswInputFragment as the root fragment, after LoginModuleActivity has tagged the intent
 * for the login flow.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

public class RestPswInputActivity extends LoginModuleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RestPswInputFragment mFragment = new RestPswInputFragment();
		setRootFragment(mFragment);
	}
}
