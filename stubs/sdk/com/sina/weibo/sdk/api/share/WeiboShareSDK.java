// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK (Weibo share not
// rebuilt): the Weibo app is never installed, so nothing is shared.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }
        };
    }
}
