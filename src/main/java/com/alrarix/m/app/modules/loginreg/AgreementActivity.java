/*
 * Hosts the user agreement screen: on creation it builds an AgreementFragment and sets it as the
 * activity's root fragment.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Bundle;

import com.alrarix.m.app.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
	
	private AgreementFragment agreementFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		agreementFragment = new AgreementFragment();
		setRootFragment(agreementFragment);
	}
}
