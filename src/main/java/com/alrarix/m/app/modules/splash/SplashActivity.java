/*
 * Activity that installs a new SplashFragment as root, then has the analytics SDK refresh its
 * online parameters and encrypt its reported data.
 */
package com.alrarix.m.app.modules.splash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alrarix.m.app.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SplashFragment fragment = new SplashFragment();
		setRootFragment(fragment);
		MobclickAgent.updateOnlineConfig(this); // 检查友盟在线参数
		AnalyticsConfig.enableEncrypt(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
