/*
 * Main-thread handler for the splash page: message 1 calls SplashFragment.isLoggedIn, and any
 * other code is ignored.
 */
package com.alrarix.m.app.modules.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1: the splash has stayed long enough; the fragment goes on to its ad or the index.
 */
class SplashHandler extends Handler {

    final SplashFragment splashFragment;

    SplashHandler(SplashFragment splashFragmentArg) {
        // Bound to the main looper, so it can be created on any thread and still runs on the UI
        // thread.
        super(Looper.getMainLooper());
        splashFragment = splashFragmentArg;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            splashFragment.isLoggedIn();
        }
    }
}
