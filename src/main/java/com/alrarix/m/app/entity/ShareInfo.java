/*
 * Sharing settings for a page, with getChannelName mapping the numeric channelType to a channel
 * name.
 */
package com.alrarix.m.app.entity;

import org.json.JSONArray;

public class ShareInfo {
    public boolean enabled; /* 是否允许分享 */
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public int channelType;
    public JSONArray customChannels; /* 自定义的一些channel */
    public String shortUrl;
    public String shortDesc;
    public boolean showTips;
    public boolean showQrCode;

    /**
     * Codes 0 to 4 map to names, so channelType 3 gives Weibo; any other code returns an empty
     * string.
     */
    public String getChannelName() {
        String channelName = "";
        switch (this.channelType) {
            case 0:
                channelName = "WECHAT";
                break;
            case 1:
                channelName = "MOMENTS";
                break;
            case 2:
                channelName = "QQ";
                break;
            case 3:
                channelName = "Weibo";
                break;
            case 4:
                channelName = "Favorite";
                break;
        }
        return channelName;
    }
}
