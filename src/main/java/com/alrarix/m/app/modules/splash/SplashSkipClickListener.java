/*
 * Tapping skip on the splash calls addShareButton at once, the same call the countdown makes when
 * it runs out.
 */
package com.alrarix.m.app.modules.splash;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {

    final SplashFragment splashFragment;

    SplashSkipClickListener(SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    @Override
    public void onClick(View v) {
        splashFragment.addShareButton();
    }
}
