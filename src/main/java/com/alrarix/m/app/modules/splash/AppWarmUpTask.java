/*
 * Background loader that asks HybridModuleManager to prepare its resources and returns true once
 * that call returns; loadData is the DataLoader entry point.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.m.app.utils.DataLoader;

class AppWarmUpTask implements DataLoader {

    final SplashFragment splashFragment;

    AppWarmUpTask(SplashFragment splashFragmentArg) {
        splashFragment = splashFragmentArg;
    }

    public Boolean warmUp() {
        HybridModuleManager.getInstance().prepareResources();

        return true;
    }

    @Override
    public Object loadData() {
        return warmUp();
    }
}
