// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service not rebuilt): no push
// server is reached; the device has a fixed registration id, the on/off switch and the alias/tags
// are kept in memory, and deliver() broadcasts a push that a test hands it, as JPush's service does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static boolean stopped;
    /** The alias and tags last set, for tests to read. */
    public static String alias;
    public static Set<String> tags;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The id this device would have from the push server. */
    public static String registrationId = "1a0018970a8c3e5f2b7";

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /**
     * Sends a push to the app's receivers as JPush does: action is one of the ACTION_ constants,
     * extras hold EXTRA_ values. Nothing is delivered while push is stopped.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        if (stopped) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    /** Keeps them and reports success (0) to the callback at once. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            // The callback runs at once on the calling thread and always gets 0, unlike JPush,
            // which reports the server's result later.
            callback.gotResult(0, alias, tags);
        }
    }
}
