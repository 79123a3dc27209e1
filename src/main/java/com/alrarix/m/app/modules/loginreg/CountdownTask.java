/*
 * Timer-thread task that only posts tick message 6 to the owner's handler, leaving all UI work to
 * the main thread.
 */
package com.alrarix.m.app.modules.loginreg;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    CountdownTask(SmsCodeTimer timer) {
        this.owner = timer;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(6);
    }

    final SmsCodeTimer owner;
}
