/*
 * Fragment for an about page. It inflates its layout and puts the about title on the navigation
 * bar after base view setup. On each resume it looks up the app's own package to read the
 * installed version name.
 */
package com.alrarix.m.app.modules.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;

public class AboutFragment extends BaseFragment {

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.about_fragment, null);
	}

	@Override
	public void onResumePage() { 
		super.onResumePage();
		
		Context ctx = getActivity();
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        String versionName = null;
        try {
            // Flags 0 requests no extra package data. A NameNotFoundException is only printed,
            // leaving versionName null.
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_about_sfht));
	}
	
}
