/*
 * Hands the caller's callback and a CheckUpgradeTask built with this object to the inherited
 * runTask, which is given the shared common executor.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.AppUpdater;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;

public class AppUpgradeBiz extends BaseBiz {

    AppUpdater appUpdater = AppUpdater.getInstance();

    public AppUpgradeBiz(Context context) {
        super(context);
    }

    public void checkUpgrade(Callback callback){
        runTask(callback, new CheckUpgradeTask(this), ExecutorHolder.commonExecutor);
    }
}
