// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    boolean registerApp();

    /** Hands the request to the Weibo app, which answers through the activity's new intent. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads Weibo's answer from the intent and passes it to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
