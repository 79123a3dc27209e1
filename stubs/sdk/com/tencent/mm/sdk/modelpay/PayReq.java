// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (WeChat Pay not rebuilt):
// the pay request handed to IWXAPI.sendReq; the stand-in API records it and pays nothing.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
