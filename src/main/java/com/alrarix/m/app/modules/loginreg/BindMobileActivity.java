/*
 * Starts the mobile-binding screen with a BindMobileFragment as its only root page.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

/**
 * Hosts BindMobileFragment, opened after a WeChat or Alipay login that answers a temporary token
 * ("temToken", "partner" extras).
 */
public class BindMobileActivity extends LoginModuleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has to run first, as Android requires, before any fragment is set.
		setRootFragment(new BindMobileFragment());
	}
}
