// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse: Weibo's answer to a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    /** One of WBConstants.ErrorCode. */
    public int errCode;
    public String errMsg;
}
