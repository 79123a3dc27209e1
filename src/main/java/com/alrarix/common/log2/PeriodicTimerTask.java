/*
 * Runs on the manager's scheduler thread and only posts an empty message to its handler, so the
 * callbacks run on the main looper.
 */
package com.alrarix.common.log2;

import android.os.Message;

import java.util.TimerTask;

class PeriodicTimerTask extends TimerTask {
    final PeriodicTaskManager owner;

    PeriodicTimerTask(PeriodicTaskManager owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        Message callbackMessage = this.owner.handler.obtainMessage();
        this.owner.handler.sendMessage(callbackMessage);
    }
}
