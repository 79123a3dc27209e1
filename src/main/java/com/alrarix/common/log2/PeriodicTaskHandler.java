/*
 * Handler bound to the looper that PeriodicTaskManager passes in (the main looper); it ignores
 * message contents and runs all registered callbacks on each message.
 */
package com.alrarix.common.log2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PeriodicTaskHandler extends Handler {
    final PeriodicTaskManager owner;

    PeriodicTaskHandler(PeriodicTaskManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // do the call backs...
        owner.runCallbacks();
    }
}
