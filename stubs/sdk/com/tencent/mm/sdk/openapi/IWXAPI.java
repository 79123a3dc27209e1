// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (WeChat not rebuilt).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started the app's wxapi.WXEntryActivity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
