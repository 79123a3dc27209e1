/*
 * Screen that shows a UserCenterFragment as its root content when it is created.
 */
package com.alrarix.m.app.modules.usercenter;

import android.os.Bundle;

import com.alrarix.m.app.base.BaseActivity;

public class UserCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setRootFragment(new UserCenterFragment());
	}
}
