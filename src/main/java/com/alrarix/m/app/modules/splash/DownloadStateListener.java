/*
 * Tracks whether the splash ad request is in flight: onStart sets the fragment's adRequested flag
 * and onFinish clears it.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.m.app.utils.SimpleCallback;

class DownloadStateListener extends SimpleCallback {

    final SplashFragment splashFragment;

    DownloadStateListener(SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    @Override
    public void onStart() {
        splashFragment.adRequested = true;
    }

    @Override
    public void onFinish() {
        splashFragment.adRequested = false;
    }
}
