// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: what IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
