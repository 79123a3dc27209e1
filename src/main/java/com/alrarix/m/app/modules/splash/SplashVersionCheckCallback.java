/*
 * Once the version check reports back, whatever its status code, the splash fragment loads its ad
 * image and then adds its cart view.
 */
package com.alrarix.m.app.modules.splash;

class SplashVersionCheckCallback implements VersionCheckCallback {

    final SplashFragment splashFragment;

    SplashVersionCheckCallback(SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    @Override
    public void onVersionChecked(int statusCode) {
        splashFragment.loadAdImage();
        splashFragment.addCartView();
    }
}
