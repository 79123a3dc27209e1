/*
 * Drives the resend countdown of an SMS-code button. startCountdown disables the button and
 * schedules CountdownTask every second on a Timer, and CountdownHandler applies the ticks on the
 * main thread until countdownSeconds reaches zero.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.frame.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCodeTimer {

    private Timer timer;

    private TimerTask timerTask;

    private final int tickWhat = 6;

    Handler handler = new CountdownHandler(this, Looper.getMainLooper());

    Button button;

    /**
     * Shared with CountdownHandler; a value of 60 means idle, which is what isFinished tests.
     */
    int countdownSeconds = 60;

    Context context;

    public SmsCodeTimer(Button button, Context context) {
        this.button = button;
        this.context = context;
    }

    final String getString(int id) {
        return ResourceUtil.getString(id);
    }

    final void resetCountdown() {
        countdownSeconds = 60;
    }

    /**
     * run countdown task
     */
    private void startTimer() {
        // A daemon timer: the first tick fires at once, then one every 1000 ms. Each start creates
        // a new Timer.
        timer = new Timer(true);
        timerTask = new CountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    public boolean isFinished() {
        return countdownSeconds >= 60;
    }

    /**
     * start the count down
     */
    public void startCountdown() {
        startTimer();
        button.setEnabled(false);
        // Set after scheduling. Ticks are applied through the main-looper handler, so a call made
        // on the main thread finishes before the first tick, which then shows 59.
        countdownSeconds = 60;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }
}
