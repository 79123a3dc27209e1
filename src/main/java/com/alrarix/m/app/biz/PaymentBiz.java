/*
 * Keeps the activity and callback of the latest pay call as shared state, which the query task,
 * the payment callback and both payer paths read through this object. pay must run before
 * handleFailResult, which needs that activity. A new pay call replaces the state, so one instance
 * serves one payment at a time. destroy drops the event-bus registrations made for WeChat Pay.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;
import android.content.Context;

import com.frame.EventBus;
import com.alrarix.m.app.api.request.PaymentRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.model.UrlRequest;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Pays an order: asks the server (order.requestPayV2) for the channel's pay data, then hands it
 * to Alipay (PayRunnable, answered through PayHandler) or to WeChat Pay (answered through
 * WechatPayReceiver). The result reaches the callback given to pay.
 */
public class PaymentBiz extends BaseBiz {

    final Context context;
    Activity activity;
    SimpleCallback callback;
    final PayHandler handler = new PayHandler(this);

    public PaymentBiz(Context context) {
        this.context = context;
    }

    /**
     * The channel (payKey) picks the way: the Alipay key from config goes to Alipay, the WeChat
     * key to WeChat Pay.
     */
    public void pay(String orderId, String payKey, Activity activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Both keys are read on every call, so a config change takes effect on the next payment.
        String alipayKey = ConfigManager.getInstance().getSubInfoValue("alipay", "paykey");
        String wxpayKey = ConfigManager.getInstance().getSubInfoValue("wxpay", "paykey");
        request(new PaymentCallback(this, callback, com.frame.StringUtil.encode(payKey), alipayKey, wxpayKey),
                new PaymentQueryTask(this, orderId, payKey), ExecutorHolder.commonExecutor);
    }

    /** The pay data the server gives for the order on the channel (the body to hand to the payer). */
    String queryPayment(String orderNo, String channel) {
        PaymentRequest request = new PaymentRequest(orderNo, channel);
        // getData is read right after send returns; a request with no data yields null instead of
        // a body.
        ApiClient.getInstance().send(request);
        UrlRequest data = request.getData();
        return data == null ? null : data.postBody;
    }

    /** Alipay: PayTask blocks, so it runs on its own thread. */
    void handleSuccessResult(String orderInfo) {
        new Thread(new PayRunnable(this, orderInfo)).start();
    }

    /** WeChat Pay: the pay data is the PayReq's fields as JSON; the answer comes by broadcast. */
    void handleFailResult(String payInfo) {
        WechatPayReceiver receiver = new WechatPayReceiver(this);
        // Both listeners are registered before sendReq, so an answer or a send failure cannot
        // arrive unheard; they stay until destroy unregisters this object.
        EventBus.getInstance().register(this, "wechatPaymentResult", receiver);
        EventBus.getInstance().register(this, "NotificationWXSendFail", receiver);
        JSONObject json;
        try {
            json = new JSONObject(payInfo);
        } catch (Exception e) {
            // Unparsable pay data falls back to an empty object, so every PayReq field becomes ""
            // and the request still goes out.
            json = new JSONObject();
        }
        PayReq req = new PayReq();
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.packageValue = json.optString("package");
        req.sign = json.optString("sign");
        // Uses the activity from the latest pay call and the appId just read from the pay data.
        WXAPIFactory.createWXAPI(activity, req.appId).sendReq(req);
    }

    public void destroy() {
        // Removes every bus registration keyed on this object, including both WeChat Pay
        // listeners.
        EventBus.getInstance().unregister(this);
    }
}
