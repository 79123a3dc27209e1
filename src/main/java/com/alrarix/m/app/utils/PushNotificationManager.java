/*
 * Handles push notifications from the JPush SDK through two entry points. A received notification
 * shows a confirm dialog on the top activity and is rebroadcast inside the app as JSON; an opened
 * notification navigates straight to its URL and starts a repeating timer task. handleNotification
 * acts only on extras whose type is 0, while the broadcast and the timer do not depend on it. The
 * timer field is the sole state, replaced by scheduleTimer and cleared by cancelTimer.
 */
package com.alrarix.m.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrarix.app.R;
import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.entity.PushMessage;
import com.alrarix.m.app.navigation.Navigator;

import java.util.Timer;

public class PushNotificationManager
{

    PushNotificationManager()
    {
    }

    /**
     * Returns the instance held by ShareTaskHolder; the constructor is package-private, so outside
     * code goes through here.
     */
    public static PushNotificationManager getInstance()
    {
        return ShareTaskHolder.instance;
    }

    private void handleNotification(Context context, Bundle bundle, boolean isReceive)
    {
        Navigator navigator = Navigator.getInstance();
        JSONObject jsonobject = (JSONObject)JSON.parse(bundle.getString(JPushInterface.EXTRA_EXTRA));
        // Extras that parse to null end handling here, before any dialog or navigation.
        if(jsonobject == null)
            return;
        int i = jsonobject.getIntValue("type");
        // The title is the alert text passed through StringUtil.nullToDefault with a fixed
        // fallback title.
        String s = StringUtil.nullToDefault(bundle.getString(JPushInterface.EXTRA_ALERT), "\u63A8\u9001\u901A\u77E5");
        String s1 = jsonobject.getString("url");
        String s2 = ResourceUtil.getString(R.string.open_notification);
        String s3 = ResourceUtil.getString(R.string.close_notification);
        // Without a URL there is nothing to open, so the dialog gets a single confirm button and
        // no negative button.
        if(TextUtils.isEmpty(s1))
        {
            s2 = ResourceUtil.getString(R.string.confirm);
            s3 = null;
        }
        // Only type 0 is handled; any other type returns without a dialog or navigation.
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            // A received notification asks first through the dialog, whose listener is given the
            // navigator, context and URL; an opened one navigates immediately.
            if(isReceive)
                DialogHelper.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), s, s2, s3, new NotificationOpenListener(this, navigator, context, s1));
            else
            	navigator.open(context, s1);
            break;
        }
    }

    final void broadcastNotification(Context context, Bundle bundle)
    {
        PushMessage pushmessage = new PushMessage();
        pushmessage.setPlatform("android");
        pushmessage.setType(0);
        pushmessage.setMessageId(bundle.getString(JPushInterface.EXTRA_MSG_ID));
        pushmessage.setAlert(bundle.getString(JPushInterface.EXTRA_ALERT));
        pushmessage.setExtrasInfo(bundle.getString(JPushInterface.EXTRA_EXTRA));
        // Receivers must listen for the action receiveNotificationAction and read the JSON from
        // the pushNotificationInfo extra.
        Intent intent = new Intent("receiveNotificationAction");
        intent.putExtra("pushNotificationInfo", JSON.toJSONString(pushmessage));
        context.sendBroadcast(intent);
    }

    private void scheduleTimer(Context context, Bundle bundle)
    {
        // Cancels any earlier timer before replacing the field.
        cancelTimer();
        timer = new Timer();
        // The first run comes after 1 s, then every 5 s on the Timer's own thread until
        // cancelTimer is called.
        timer.schedule(new ShareRetryTask(this, context, bundle), 1000L, 5000L);
    }

    public void logPushExtras(Context context, Bundle bundle)
    {
        bundle.getString(JPushInterface.EXTRA_TITLE);
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    public void cancelTimer()
    {
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    public void onNotificationReceived(Context context, Bundle bundle)
    {
        handleNotification(context, bundle, true);
        // The broadcast goes out after handleNotification even when the extras were null or of
        // another type.
        broadcastNotification(context, bundle);
    }

    public void onNotificationOpened(Context context, Bundle bundle)
    {
        handleNotification(context, bundle, false);
        // The timer starts on every open, whatever the notification type.
        scheduleTimer(context, bundle);
    }

    /**
     * Current repeating timer, or null when none runs; scheduleTimer sets it and cancelTimer
     * clears it.
     */
    private Timer timer;
}
