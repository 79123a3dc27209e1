/*
 * Shares content from the web page. execute builds a ShareInfo from the first argument and
 * registers one ShareResultReceiver on EventBus for the share-success event and three send-fail
 * events. It then runs the UI-thread task that matches the action. onShareResult answers the
 * stored callback with the outcome, then unregisters from EventBus and clears the callback.
 * canShareViaWechat is answered directly.
 */
package com.alrarix.app.plugins;

import com.frame.EventBus;
import com.alrarix.m.app.biz.ShareBiz;
import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.entity.ShareInfo;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社交分享插件
 */
public class SFSocialSharingPlugin extends CordovaPlugin {

    /**
     * The latest call's context; it is null after a result has been delivered.
     */
    CallbackContext callback;

    private void setCallback(CallbackContext cb) {
        this.callback = cb;
    }

    /**
     * Each stored callback is answered at most once; a later result finds null and is ignored.
     */
    final void onShareResult(boolean result, AwardDialogInfo info) {
        if (callback != null) {
            if (result) {
                callback.success(toShareJson(info));
            } else {
                // On failure, info.type is sent as text, so type 3 becomes "3".
                callback.error(info.type + "");
            }

            EventBus.getInstance().unregister(this);
            callback = null;
        }
    }

    /**
     * type and code are always included; the other fields only when they are non-null.
     */
    public JSONObject toShareJson(AwardDialogInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", info.type);
            json.put("code", info.code);
            if (info.desc != null) {
                json.put("desc", info.desc);
            }

            if (info.text != null) {
                json.put("text", info.text);
            }

            if (info.richText != null) {
                json.put("richText", info.richText);
            }

            if (info.pic != null) {
                json.put("pic", info.pic);
            }

            if (info.buttonText != null) {
                json.put("buttonText", info.buttonText);
            }

            if (info.buttonLink != null) {
                json.put("buttonLink", info.buttonLink);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean execute(String action, JSONArray args,
                           final CallbackContext cb) throws JSONException {
        setCallback(cb);
        boolean bRetValue = true;

        // This is parsed before the action is checked, so every action, canShareViaWechat
        // included, needs args[0] with description, subject and url. A missing key throws
        // JSONException out of execute before any reply is sent.
        JSONObject shareObject = args.getJSONObject(0);
        ShareInfo sharedInfo = new ShareInfo();
        // Keys map to fields as written: description to shareTitle, subject to shareContent,
        // imageUrl to shareUrl ("" if missing) and url to shareImage.
        sharedInfo.shareTitle = shareObject.getString("description");
        sharedInfo.shareContent = shareObject.getString("subject");
        sharedInfo.shareUrl = shareObject.optString("imageUrl");
        sharedInfo.shareImage = shareObject.getString("url");

        try {
            // types is optional; when it is missing or empty, customChannels keeps its default.
            JSONArray channels = shareObject.getJSONArray("types");
            if (channels != null && channels.length() > 0) {
                sharedInfo.customChannels = channels;
            }
        } catch (Throwable e) {
        }

        try {
            // showInvite sets enabled when it is "1" or "true" in any case, a Boolean, or a number
            // whose int value is 1, so 1.5 counts. A missing key throws, and the error is ignored.
            Object value = shareObject.get("showInvite");
            if (value != null) {
                if (value instanceof String) {
                    if (value.equals("1")
                            || ((String) value).equalsIgnoreCase("true")) {
                        sharedInfo.enabled = true;
                    }
                } else if (value instanceof Boolean) {
                    sharedInfo.enabled = (Boolean) value;
                } else if (value instanceof Number) {
                    Number number = (Number) value;
                    sharedInfo.enabled = number.intValue() == 1;
                }
            }
        } catch (Throwable e) {
        }

        try {
            // If tipMessage is missing, neither field is set; if only tipUrl is missing, shortUrl
            // keeps its value.
            sharedInfo.shortUrl = shareObject.getString("tipMessage");
            sharedInfo.shortDesc = shareObject.getString("tipUrl");
        } catch (Throwable e) {
        }

        sharedInfo.showQrCode = true;
        sharedInfo.showTips = true;

        // Earlier registrations are cleared first, so each event has a single receiver and no
        // receiver is left over from a previous call.
        EventBus.getInstance().unregister(this);
        ShareResultReceiver receiver = new ShareResultReceiver(this);

        // The success event and all three fail events go to the same receiver.
        EventBus.getInstance().register(this, "socialShareSuccessResult", receiver);
        EventBus.getInstance().register(this, "NotificationWXSendFail", receiver);
        EventBus.getInstance().register(this, "NotificationQQSendFail", receiver);
        EventBus.getInstance().register(this, "NotificationWBSendFail", receiver);

        if ("share".equals(action)) {
            cordova.runOnUIThread(new ShareTask(this, sharedInfo));

        } else if ("shareViaWechat".equals(action)) {
            // Needs a second argument with the channel type. With fewer arguments it returns false
            // without a reply. Type 0 runs ChannelShareTask, type 1 runs ChannelSendTask, and
            // other values do nothing.
            if (args.length() < 2) {
                bRetValue = false;
            } else {
                int channelType = args.getInt(1);
                switch (channelType) {
                    case 0:
                        sharedInfo.channelType = 0;
                        cordova.runOnUIThread(new ChannelShareTask(this, sharedInfo));
                        break;
                    case 1:
                        sharedInfo.channelType = 1;
                        cordova.runOnUIThread(new ChannelSendTask(this, sharedInfo));
                        break;
                    default:
                        break;
                }
            }
        } else if ("canShareViaWechat".endsWith(action)) {
            // Replies with the boolean from ShareBiz.isWxShareAvailable(0).
            cb.sendPluginResult(new PluginResult(PluginResult.Status.OK, ShareBiz
                    .isWxShareAvailable(0)));
        } else {
            // An unknown action gets this error and returns false. The receivers registered above
            // stay until the next call or destroy.
            cb.error("未知操作");
            bRetValue = false;
        }

        return bRetValue;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops share events from reaching the plugin while
        // it is being torn down.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
    }

}
