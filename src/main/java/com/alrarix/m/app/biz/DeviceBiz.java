/*
 * Fetches device information from the shared NetClient instance, either directly through
 * getDeviceInfo or by wrapping that same call in a Task handed to runTask with
 * TaskExecutors.LoadDataExecutor.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.remote.model.DeviceInfo;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.TaskExecutors;
import com.alrarix.m.app.utils.net.NetClient;

public class DeviceBiz extends BaseBiz {

    public DeviceBiz(Context context) {
        super(context);
    }

    public DeviceInfo getDeviceInfo() {
        return NetClient.getInstance().getDeviceInfo();
    }

    public void loadDeviceInfo(Callback callback) {


        Task task = new Task() {

            @Override
            public Object call() {

                // Whatever NetClient returns, including null, is the task's result passed on with
                // the callback.
                return getDeviceInfo();


            }
        };

        runTask(callback, task, TaskExecutors.LoadDataExecutor);
    }

}
