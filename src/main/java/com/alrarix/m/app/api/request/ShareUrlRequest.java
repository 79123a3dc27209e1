/*
 * Sends a url and a target to "share.shareUrl" and reads the reply as an AwardPrompt. Both strings
 * are passed unchanged. A parameter error throws an ApiException, and a reply that fails to
 * deserialize is logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.AwardPrompt;

import org.json.JSONObject;

/**
 * 分享链接
 *
 */
public class ShareUrlRequest extends ApiResult {
    public ShareUrlRequest(String url, String target) {
        super("share.shareUrl", 0);
        try {
            params.putParam("url", url);
            params.putParam("target", target);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected AwardPrompt parseResponse(final JSONObject value) {
        AwardPrompt result = null;
        try {
            result = AwardPrompt.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_SHARE_ShareResult deserialize failed.");
        }
        return result;
    }
}
