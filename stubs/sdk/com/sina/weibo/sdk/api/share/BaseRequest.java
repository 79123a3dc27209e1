// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.BaseRequest: what sendRequest takes.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
