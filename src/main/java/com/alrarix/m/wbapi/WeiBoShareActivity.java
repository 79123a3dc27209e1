/*
 * A short-lived screen that hands a prepared share request to the Weibo app and turns Weibo's
 * reply into an app event on the EventBus. On a fresh start onCreate sends the request, and the
 * reply comes back through onNewIntent into handleWeiboResponse. onResponse then posts one event
 * and finishes the screen.
 */
package com.alrarix.m.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.EventBus;
import com.alrarix.m.app.biz.ShareBiz;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Sends the request ShareBiz left in getWeiboRequest() to the Weibo app and reports its answer:
 * "socialShareResult" on success, "NotificationWBSendFail" otherwise (errorId -2 for a cancel).
 */
public class WeiBoShareActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI weiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboShareAPI.registerApp();
        // A restored instance does not send the request again; it only reads any reply carried in
        // its intent.
        if (savedInstanceState != null) {
            weiboShareAPI.handleWeiboResponse(getIntent(), this);
        } else if (!weiboShareAPI.sendRequest(this, ShareBiz.getWeiboRequest())) {
            BaseResponse response = new BaseResponse();
            response.errCode = WBConstants.ErrorCode.ERR_FAIL;
            onResponse(response);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the latest reply, so a later recreation reads this one.
        setIntent(intent);
        weiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response.errCode == WBConstants.ErrorCode.ERR_OK) {
            EventBus.getInstance().post(new Intent("socialShareResult"));
        } else {
            Intent data = new Intent("NotificationWBSendFail");
            // A cancel is reported as errorId -2 with a fixed message instead of the SDK's own
            // code and text.
            if (response.errCode == WBConstants.ErrorCode.ERR_CANCEL) {
                data.putExtra("errorId", -2);
                data.putExtra("errorMessage", "用户中途取消");
            } else {
                data.putExtra("errorId", response.errCode);
                data.putExtra("errorMessage", response.errMsg);
            }
            EventBus.getInstance().post(data);
        }
        // The screen closes after any reply, whatever the outcome.
        finish();
    }
}
