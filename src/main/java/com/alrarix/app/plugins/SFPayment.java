/*
 * Starts a payment for an order from the web page. execute records an analytics event and reads
 * the order code, the pay type and an optional channel. requestPayment then settles the channel
 * before calling PaymentBiz.pay with an SFPaymentCallback holding cb and the order code.
 * paymentBiz is created in pluginInitialize from the web view's context and destroyed in
 * onDestroy.
 */
package com.alrarix.app.plugins;

import android.content.Context;
import android.text.TextUtils;

import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.PaymentBiz;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件
 */
public class SFPayment extends CordovaPlugin {

    private PaymentBiz paymentBiz;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        Context ctx = webView.getContext();
        paymentBiz = new PaymentBiz(ctx);
    }

    /**
     * Type 1 reads "defaultkey" from the "alipay" config section and type 2 reads it from "wxpay";
     * any other type gives null.
     */
    private String getDefaultPayKey(int payType) {
        String defaultPayKey = null;
        if (payType == 1) {
            defaultPayKey = ConfigManager.getInstance().getSubInfoValue("alipay", "defaultkey");
        } else if (payType == 2) {
            defaultPayKey = ConfigManager.getInstance().getSubInfoValue("wxpay", "defaultkey");
        }

        return defaultPayKey;
    }

    /**
     * 请求付款
     *
     * @param orderCode  订单代码
     * @param payType    支付方式
     * @param payChannel 支付渠道
     * @param cb         回调上下文
     */
    private void requestPayment(String orderCode, int payType, String payChannel, CallbackContext cb) {
        // A missing or empty channel, or "null" or "undefined" in any case, falls back to the
        // default key for the pay type.
        if (TextUtils.isEmpty(payChannel) || payChannel.equalsIgnoreCase("null") || payChannel.equalsIgnoreCase("undefined")) {
            payChannel = getDefaultPayKey(payType);
        }

        // If it is still empty, for example with pay type 3 and no channel, "UNKNOWN" is used, so
        // pay never gets an empty channel.
        if (TextUtils.isEmpty(payChannel)) {
            payChannel = "UNKNOWN";
        }

        paymentBiz.pay(orderCode, payChannel, cordova.getActivity(),
                new SFPaymentCallback(this, cb, orderCode));
    }

    /**
     * An ApiException gives its code and source; any other exception gives -1 and "Exception". A
     * null cause leaves out the "name" key.
     */
    public JSONObject toErrorJson(Exception e) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (e instanceof com.alrarix.m.app.utils.api.ApiException) {
                jsonObject.put("code", ((com.alrarix.m.app.utils.api.ApiException) e).getErrorCode());
                jsonObject.put("domain", ((com.alrarix.m.app.utils.api.ApiException) e).getSource());
            } else {
                jsonObject.put("code", -1);
                jsonObject.put("domain", "Exception");
            }


            jsonObject.put("name", e.getCause());
            jsonObject.put("message", e.getLocalizedMessage());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) {
        boolean bRetValue = true;
        if ("requestPay".equals(action)) {
            MobclickAgent.onEvent(webView.getContext(), "PaymentPlugin");
            // The third argument is optional. optString and optInt default to "" and 0, so a
            // missing pay type becomes 0 and finds no default key.
            if (args.length() > 2) {
                requestPayment(args.optString(0), args.optInt(1), args.optString(2), cb);
            } else {
                requestPayment(args.optString(0), args.optInt(1), null, cb);
            }
        } else {
            bRetValue = false;
        }
        return bRetValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paymentBiz.destroy();
    }
}
