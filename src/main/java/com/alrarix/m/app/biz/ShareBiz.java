/*
 * Sends a ShareInfo to WeChat, QQ or Weibo by channelType, and fetches share reward info. WeChat
 * and Weibo shares that carry a shareUrl first download it as a thumbnail via UrlBytesLoader and
 * finish in a callback, WxThumbSendTask or ThumbShareTask. For WeChat, a thumbnail over 30 KB is
 * handed on to WxThumbCompressTask. Static state: the lazily made Tencent instance, one QQ
 * listener, the bitmap passed between ThumbShareTask and sendWeiboMessage, and the last Weibo
 * request.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.HttpStreamLoader;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.api.request.ShareUrlRequest;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.model.AwardPrompt;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.wbapi.WeiBoShareActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareBiz extends BaseBiz {

    /**
     * Written by ThumbShareTask after decoding, then read and cleared in its onFinish;
     * shareToWeibo resets it first so a failed download leaves no earlier image behind.
     */
    static Bitmap thumbBitmap;
    private static Tencent tencent;
    /**
     * One listener instance serves both shareToQQ and onActivityResult, so results from either
     * path post the same EventBus intents.
     */
    private static IUiListener qqListener = new QQShareListener();
    /**
     * Set in sendWeiboMessage just before WeiBoShareActivity starts; only the most recent request
     * is kept.
     */
    private static SendMultiMessageToWeiboRequest weiboRequest;

    public static SendMultiMessageToWeiboRequest getWeiboRequest() {
        return weiboRequest;
    }

    /**
     * 创建微信接口
     */
    private static IWXAPI createWxApi(Activity activity) {
        return new WXSDKProxy.proxy(activity);
    }

    /**
     * Channels 0 and 1 need the WeChat app installed and its API supported; 2 and 3 always report
     * true; any other value reports false. The WeChat check builds and registers a fresh API
     * object on every call.
     */
    public static Boolean isWxShareAvailable(int channelType) {
        boolean ret = false;
        switch (channelType) {
            case 0: // 微信好友
            case 1: // 微信朋友圈
                String appId = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(ResourceUtil.getContext(), appId);
                api.registerApp(appId);
                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                    ret = true;
                }
                break;
            case 2: // QQ
                ret = true;
                break;
            case 3: // 微博
                ret = true;
                break;
        }
        return ret;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called for its side effect, so the Tencent instance exists before the static result
        // handler delivers to qqListener.
        getTencent();
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    /**
     * 分享
     */
    public static void share(Activity activity, ShareInfo shareInfo) {
        // A channelType outside 0 to 3 does nothing and logs no event; for WeChat and Weibo the
        // event is logged when this call returns, which may be before a thumbnail download
        // completes.
        if (shareInfo.channelType == 0) {
            shareToWx(activity, shareInfo);
            Analytics.logEvent("ShareWXSession");

        } else if (shareInfo.channelType == 1) {
            shareToWx(activity, shareInfo);
            Analytics.logEvent("ShareWXTimeLine");

        } else if (shareInfo.channelType == 2) {
            shareToQQ2(activity, shareInfo);
            Analytics.logEvent("ShareQQSesion");

        } else if (shareInfo.channelType == 3) {
            shareToWeibo(activity, shareInfo);
            Analytics.logEvent("ShareWB");
        }
    }

    /**
     * 分享到新浪微博
     */
    private static void shareToWeibo(Activity activity, ShareInfo shareInfo) {
        DebugLog.logError("weiboShare " + activity.getClass().getSimpleName());
        // Without a shareUrl the message goes out with no image; otherwise shareUrl is downloaded
        // as the image and ThumbShareTask sends once the download ends.
        if (TextUtils.isEmpty(shareInfo.shareUrl)) {
            sendWeiboMessage(activity, shareInfo, null);

        } else {
            thumbBitmap = null;
            loadThumbAndRun(shareInfo.shareUrl, new ThumbShareTask(activity, shareInfo));
        }
    }

    static void sendWeiboMessage(Activity activity, ShareInfo shareInfo, Bitmap thumb) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        // When shareImage is set it follows the title after a space, e.g. title "Sale" and
        // shareImage "x" give "Sale x".
        if (shareInfo.shareImage != null) {
            message.textObject.text = shareInfo.shareTitle + " " + shareInfo.shareImage;
        } else {
            message.textObject.text = shareInfo.shareTitle;
        }

        if (thumb != null) {
            ImageObject imgObj = new ImageObject();
            imgObj.setImageObject(thumb);
            message.imageObject = imgObj;
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;

        // A null activity falls back to the application context for creating the API.
        IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity == null ?
                ResourceUtil.getContext() : activity, "YOUR_WEIBO_APP_KEY");
        if (!weiboShareAPI.isWeiboAppInstalled()) {
            AppUtils.showToast(ResourceUtil.getContext(),
                    ResourceUtil.getString(R.string.not_support_weibo_share));
        } else {
            // The request is stored for getWeiboRequest before WeiBoShareActivity starts; with a
            // null activity neither happens.
            if(activity != null) {
                weiboRequest = request;
                activity.startActivity(new Intent(activity, WeiBoShareActivity.class));
            }
        }
    }

    private static void shareToWx(Activity activity, ShareInfo shareInfo) {
        IWXAPI wxApi = createWxApi(activity);
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast(ResourceUtil.getContext(),
                    ResourceUtil.getString(R.string.not_support_wechat_share));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Channel 1 posts to the timeline; any other value, in practice 0, goes to a single chat.
        req.scene = shareInfo.channelType == 1 ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXMediaMessage message = new WXMediaMessage();
        req.transaction = appendTimestamp("text");
        req.message = message;

        message.description = shareInfo.shareTitle;
        // With no shareUrl, shareContent and shareImage are sent as plain text at once; any
        // Throwable from sendReq is logged and not rethrown.
        if (TextUtils.isEmpty(shareInfo.shareUrl)) {
            WXTextObject obj = new WXTextObject();
            obj.text = shareInfo.shareContent + " " + shareInfo.shareImage;
            message.mediaObject = obj;

            WXSDKProxy.getInstance().cancelPendingCheck();
            try {
                wxApi.sendReq(req);
            } catch (Throwable e) {
                DebugLog.logException(e);
            }

        } else {
            // With a shareUrl the message becomes a webpage pointing at shareImage and titled with
            // shareContent. shareUrl is downloaded as the thumbnail, and WxThumbSendTask sends
            // once the download finishes.
            WXWebpageObject webObj = new WXWebpageObject(shareInfo.shareImage);
            webObj.extInfo = shareInfo.shareContent;
            message.title = shareInfo.shareContent;
            message.mediaObject = webObj;
            loadThumbAndRun(shareInfo.shareUrl, new WxThumbSendTask(message, req, wxApi));
        }
    }

    /**
     * Called from WxThumbSendTask when the thumbnail exceeds 30 KB; scaling runs on the common
     * TaskExecutor, which then posts the send to the main executor.
     */
    static void compressAndSendWx(final SendMessageToWX.Req req, final WXMediaMessage message,
                                  final IWXAPI wxApi) {
        // 需要压缩图片并且回调压缩后的信息
        TaskExecutor.getCommonInstance().execute(
                new WxThumbCompressTask(message, wxApi, req));
    }

    /**
     * Loads reward info for entryUrl and incentiveUnit on the common executor; the callback gets
     * an AwardDialogInfo or null.
     */
    public static void shareWithLoader(SimpleCallback callback, String entryUrl,
                                       String incentiveUnit) {
        request(callback, new ShareInfoLoader(entryUrl, incentiveUnit),
                ExecutorHolder.commonExecutor);
    }

    private static void loadThumbAndRun(String shareUrl, SimpleCallback simpleCallback) {
        request(simpleCallback, new UrlBytesLoader(shareUrl), ExecutorHolder.commonExecutor);
    }

    /**
     * Reads one byte at a time until read returns -1 and returns everything collected; an empty
     * stream gives a zero-length array.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i;
        while ((i = in.read()) != -1) {
            bos.write(i);
        }
        byte[] bytes = bos.toByteArray();
        bos.close();
        return bytes;
    }

    /**
     * 获取分享奖励信息
     */
    static AwardDialogInfo fetchShareInfo(String entryUrl, String incentiveUnit) {
        ShareUrlRequest request = new ShareUrlRequest(entryUrl, incentiveUnit);
        ApiClient.getInstance().send(request);

        // The award prompt is copied into result, but null is returned instead when the response
        // carried none.
        AwardDialogInfo result = new AwardDialogInfo();
        AwardPrompt awardPrompt = (AwardPrompt) request.getData();
        result.setValue(awardPrompt);
        return awardPrompt == null ? null : result;
    }

    private static void shareToQQ2(Activity activity, ShareInfo shareInfo ) {
        final Bundle params = new Bundle();
        // As used here, shareContent is the title, shareTitle the summary, shareImage the target
        // link and shareUrl the image address.
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.shareContent);
        params.putString("summary", shareInfo.shareTitle);
        params.putString("targetUrl", shareInfo.shareImage);
        params.putString("imageUrl", shareInfo.shareUrl);
        params.putString("appName", ResourceUtil.getString(R.string.app_name));
        getTencent().shareToQQ(activity, params, qqListener);
    }

    /**
     * 获取QQ对象
     */
    private static Tencent getTencent() {
        // Created on first use with the application context and reused for every later share and
        // activity result.
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    ResourceUtil.getContext());
        return tencent;
    }

    private static String appendTimestamp(String prefix) {
        // A null prefix yields only the millisecond timestamp; otherwise the two are joined, e.g.
        // "text" and 1234 give "text1234".
        if (prefix == null)
            return String.valueOf(System.currentTimeMillis());
        return prefix + System.currentTimeMillis();
    }

    /**
     * Opens the URL with HttpStreamLoader and reads the whole body into memory; an IOException
     * propagates to the loader's caller.
     */
    static byte[] downloadBytes(String shareUrl) throws IOException {
        HttpStreamLoader loader = new HttpStreamLoader();
        InputStream in = loader.openStream(shareUrl);
        return readStream(in);
    }
}
