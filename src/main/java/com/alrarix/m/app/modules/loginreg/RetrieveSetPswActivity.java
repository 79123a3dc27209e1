/*
 * Hosts RetrieveSetPswFragment as the root fragment, after LoginModuleActivity has tagged the
 * intent for the login flow.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

public class RetrieveSetPswActivity extends LoginModuleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			RetrieveSetPswFragment pswFragment = new RetrieveSetPswFragment();
			setRootFragment(pswFragment);
	}

}
