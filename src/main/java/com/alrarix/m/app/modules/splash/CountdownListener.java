/*
 * Periodic tick for the splash skip countdown: it shows the fragment's remaining count, decrements
 * it, and once it falls below zero calls addShareButton and unregisters the splash_jump_count
 * task.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;

class CountdownListener implements TaskCallback {

    final SplashFragment splashFragment;

    CountdownListener(SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    @Override
    public void onTick(String periodicPointId) {
        if (splashFragment.skipCountdown >= 0) {
            splashFragment.remainTimeText.setText("" + splashFragment.skipCountdown);
        }
        splashFragment.skipCountdown--;
        // Starting at 3, ticks show 3, 2, 1 and 0, and the fourth tick drops it to -1 and ends the
        // countdown.
        if (splashFragment.skipCountdown < 0) {
            splashFragment.addShareButton();
            PeriodicTaskManager.getInstance().unregister("splash_jump_count");
        }
    }
}
