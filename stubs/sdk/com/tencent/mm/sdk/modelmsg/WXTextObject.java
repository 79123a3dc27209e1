// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.WXTextObject (text share).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
