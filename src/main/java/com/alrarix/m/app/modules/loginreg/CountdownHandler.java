/*
 * Applies countdown ticks on the main looper, so the SMS button can be changed in response to
 * ticks that CountdownTask posts from a timer thread.
 */
package com.alrarix.m.app.modules.loginreg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alrarix.app.R;

class CountdownHandler extends Handler {
    CountdownHandler(SmsCodeTimer timer, Looper mainLooper) {
        super(mainLooper);
        this.owner = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case 6:
                // Each tick (message 6) removes one second, so a count starting at 60 reaches 0 on
                // the sixtieth tick.
                owner.countdownSeconds--;

                if (owner.countdownSeconds <= 0) {
                    // At zero the timer is cancelled and the button is restored. Resetting the
                    // count to 60 makes isFinished true again.
                    owner.stopTimer();
                    owner.button.setEnabled(true);
                    owner.button.setText(owner.getString(R.string.send_verification));
                    owner.resetCountdown();
                } else {
                    if (owner.context != null)
                        owner.button.setText(owner.countdownSeconds + owner.getString(R.string.send_verification_btn_disable_content));
                }

                break;

            default:
                break;
        }
    }

    final SmsCodeTimer owner;
}
