/*
 * Routes push notifications received through the JPush SDK: the extras JSON of a notification
 * decides whether the app navigates to a URL natively, and the notification is also serialized and
 * broadcast so web pages can react to it. receiveNotificationWhenActive handles a notification
 * that arrives while the app runs, asking through a dialog before navigating when there is a URL,
 * and then broadcasts once. receiveNotificationWhenOpen navigates at once and starts a timer that
 * rebroadcasts repeatedly. That timer is kept in the single mTimer field, which a new start or
 * stopHandleNotificationTimer cancels.
 */
package com.alrarix.m.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrarix.m.app.base.AppManager;
import com.alrarix.m.app.entity.PushNotification;
import com.alrarix.m.app.navigator.Navigator;

import java.util.Timer;
import java.util.TimerTask;

public class JPushManager {
    /**
     * At most one rebroadcast timer is held at a time; it is set from the caller's thread and
     * cleared from the timer's own thread when its run count is reached.
     */
    private Timer mTimer;

    public static JPushManager getInstance() {
        return JPushManagerHolder.instance;
    }

    private JPushManager() {
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen only once.
     */
    private static class JPushManagerHolder {
        private static JPushManager instance = new JPushManager();
    }

    public void handleMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extrasInfo = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    public void receiveNotificationWhenActive(Context context, Bundle bundle) {
        handleNotificationForNative(context, bundle, true);
        handleNotificationForH5(context, bundle);
    }

    public void receiveNotificationWhenOpen(Context context, Bundle bundle) {
        handleNotificationForNative(context, bundle, false);
        startHandleNotificationTimer(context, bundle);
    }

    private void handleNotificationForNative(final Context context, Bundle bundle, boolean showDialog) {
        final Navigator navigator = Navigator.getInstance();
        String extrasInfo = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // The extras string is expected to be a JSON object; a missing or non-object extra is
        // ignored here before the type check.
        Object parsed = JSON.parse(extrasInfo);
        if (!(parsed instanceof JSONObject)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) parsed;
        // fastjson's getIntValue yields 0 for a missing key, so extras without a "type" entry are
        // handled as type 0.
        int type = jsonObject.getIntValue("type");
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        final String url = jsonObject.getString("url");
        switch (type) {
            case 0 : {
                // Type 0 asks first only when there is a URL and the caller wants a dialog;
                // otherwise it goes straight to navigating.
                if (!TextUtils.isEmpty(url) && showDialog) {
                    // The dialog is attached to the activity AppManager reports as current, while
                    // navigation uses the passed context; only the right button navigates, and the
                    // left one just dismisses.
                    Utils.createAlterDialog(AppManager.getInstance().currentActivity(), new AlterDialogBtnCB() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            navigator.openURL(context, url);
                        }
                    }, new String[]{"推送通知", "关闭", "查看", alert}).show();
                    // Breaking here keeps the dialog path from also navigating immediately.
                    break;
                }
                navigator.openURL(context, url);
                break;
            }
            // Other notification types get no native handling, though they are still broadcast by
            // the callers.
            default :
                break;
        }
    }

    private void handleNotificationForH5(Context context, Bundle bundle) {
        PushNotification pushNotification = new PushNotification();
        pushNotification.setPlatform("android");
        // Platform and type are fixed values; only the message id, the alert and the raw extras
        // come from the bundle.
        pushNotification.setType(0);
        pushNotification.setMessageId(bundle.getString(JPushInterface.EXTRA_MSG_ID));
        pushNotification.setAlert(bundle.getString(JPushInterface.EXTRA_ALERT));
        pushNotification.setExtrasInfo(bundle.getString(JPushInterface.EXTRA_EXTRA));

        // Receivers registered for this action get the notification as a JSON string under the
        // "pushNotificationInfo" extra.
        Intent intent = new Intent("receiveNotificationAction");
        String pushNotificationInfo = JSON.toJSONString(pushNotification);
        intent.putExtra("pushNotificationInfo", pushNotificationInfo);
        context.sendBroadcast(intent);
    }

    private void startHandleNotificationTimer(final Context context, final Bundle bundle) {
        // Any earlier timer is cancelled before a new one replaces the field.
        stopHandleNotificationTimer();
        mTimer = new Timer();
        // The first broadcast comes after 1 s and then one every 5 s; the task cancels the timer
        // on its tenth run, so the last broadcast is at 1 + 9 × 5 = 46 s unless a new notification
        // restarts the count.
        mTimer.schedule(new TimerTask() {
            int count = 0;

            @Override
            public void run() {
                handleNotificationForH5(context, bundle);
                count++;
                if (count >= 10) {
                    stopHandleNotificationTimer();
                }
            }
        }, 1000, 5000);
    }

    /**
     * Does nothing when no timer is set; it is also what the timer task calls itself on its tenth
     * run.
     */
    public void stopHandleNotificationTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
