// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (WeChat login request).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
