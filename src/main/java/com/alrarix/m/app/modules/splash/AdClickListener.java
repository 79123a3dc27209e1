/*
 * Handles a tap on the splash ad by opening the ad's link URL through the navigator from the
 * fragment's activity, then making the fragment go back.
 */
package com.alrarix.m.app.modules.splash;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class AdClickListener implements View.OnClickListener {

    final SplashFragment splashFragment;

    AdClickListener(final SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().open(splashFragment.getActivity(), splashFragment.splashAd.getLinkURL());
        splashFragment.goBack();
    }
}
