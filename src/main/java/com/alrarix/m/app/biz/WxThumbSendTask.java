/*
 * Callback for the WeChat thumbnail download. onResult stores the bytes as the message's
 * thumbData. onFinish sends the prepared request, either directly or, above 30 KB, after
 * WxThumbCompressTask shrinks the thumbnail.
 */
package com.alrarix.m.app.biz;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class WxThumbSendTask extends SimpleCallback {

    final WXMediaMessage message;
    final SendMessageToWX.Req request;
    final IWXAPI wxApi;

    WxThumbSendTask(WXMediaMessage message, SendMessageToWX.Req request, IWXAPI wxApi) {
        this.message = message;
        this.request = request;
        this.wxApi = wxApi;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onProgress(long complete, long total) {
        super.onProgress(complete, total);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onResult(Object data) {
        setThumbData((byte[]) data);
    }

    public void setThumbData(byte[] bytes) {
        message.thumbData = bytes;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // WXSDKProxy's cancelPendingCheck runs before any send, as in shareToWx's text branch.
        WXSDKProxy.getInstance().cancelPendingCheck();
        try {
            // 30 * 1024 is 30720 bytes; a larger thumbnail is compressed on another executor and
            // sent later. Any Throwable here is logged and not rethrown.
            if (message.thumbData.length > 30 * 1024) {
                ShareBiz.compressAndSendWx(request, message, wxApi);
            } else {
                wxApi.sendReq(request);
            }
        } catch (Throwable e) {
            DebugLog.logException(e);
        }
    }
}
