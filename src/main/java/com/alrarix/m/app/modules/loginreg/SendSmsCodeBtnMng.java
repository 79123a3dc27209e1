/*
 * Runs a 60-second countdown on a send-code button. startUpdateBtn disables the button and starts
 * a daemon Timer, which posts a message every second to a Handler on the main looper. That Handler
 * decrements the counter and shows the remaining seconds followed by a string resource. At zero it
 * stops the timer and re-enables the button with its normal label. stopTimer ends the countdown
 * early and leaves the button as it is.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.alrarix.m.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送验证码按钮 控制器
 */
public class SendSmsCodeBtnMng {
    private Button send_verification_btn;
    private Context mContext;

    private Timer timer;
    private TimerTask task;
    /**
     * isSendBtnEnabled treats 60 (idle or just started) and any value at or below 0 as enabled.
     */
    private int updateBtnTextCount = 60;
    private final int UPDATE_BTN_TEXT = 6;

    public SendSmsCodeBtnMng(Button send_verification_btn, Context context) {
        this.send_verification_btn = send_verification_btn;
        this.mContext = context;
    }

    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    public boolean isSendBtnEnabled() {
        return this.updateBtnTextCount >= 60 || this.updateBtnTextCount <= 0;
    }

    /**
     * When this is called on the main thread, the Handler cannot process the first tick until this
     * method returns. The counter is therefore already 60, and the button shows 59 at once.
     */
    public void startUpdateBtn() {
        resetTimer();
        send_verification_btn.setEnabled(false);
        updateBtnTextCount = 60;
    }

    private void resetTimer() {
        timer = new Timer(true);
        task = new TimerTask() {
            public void run() {
                mUpdateBtnTextHandler.sendEmptyMessage(UPDATE_BTN_TEXT);
            }
        };

        // The first tick fires after a delay of 0, then one fires every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = null;
        }
    }

    @SuppressWarnings("deprecation")
    private Handler mUpdateBtnTextHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_BTN_TEXT:
                    updateBtnTextCount--;

                    if (updateBtnTextCount <= 0) {
                        stopTimer();
                        send_verification_btn.setEnabled(true);
                        send_verification_btn.setText(
                                getString(R.string.send_verification));
                    } else {
                        if (mContext != null) {
                            send_verification_btn.setText(updateBtnTextCount  + getString(R.string.send_verification_btn_disable_content));
                        }
                    }
                    break;
            }
        }
    };
}
