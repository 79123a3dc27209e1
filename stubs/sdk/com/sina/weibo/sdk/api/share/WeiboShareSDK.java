// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK (Weibo share not
// rebuilt): the Weibo app is not installed unless a test sets `answer`, so nothing is sent and no
// answer comes back. With `answer` set each request is kept in `sent` and "answered" with that
// code the way Weibo does it, by starting the sending activity again (its onNewIntent hands the
// intent to handleWeiboResponse).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {

    /** Every request passed to sendRequest, for tests to read. */
    public static final List<BaseRequest> sent = new ArrayList<BaseRequest>();
    /** Weibo's answer (a WBConstants.ErrorCode) to the requests; null = Weibo is not installed. */
    public static Integer answer;

    /**
     * appKey is ignored, while the Weibo SDK ties the returned API to that key.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return answer != null;
            }

            @Override
            public boolean registerApp() {
                return answer != null;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (answer == null) {
                    return false;
                }
                sent.add(request);
                Intent intent = new Intent(activity, activity.getClass());
                intent.putExtra("_weibo_resp_errcode", answer.intValue());
                activity.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (!intent.hasExtra("_weibo_resp_errcode")) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
