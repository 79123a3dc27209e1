/*
 * Base class for login-flow activities. Before the superclass onCreate runs, it puts "identifier"
 * = "login" into the launching intent, so the tag is already present during base setup.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.os.Bundle;

import com.alrarix.m.app.base.BaseActivity;

public class LoginModuleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null) {
			intent.putExtra("identifier", "login");
		}
		super.onCreate(savedInstanceState);
	}
}
