// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();
}
