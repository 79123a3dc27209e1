/*
 * Keeps the current ads by position and replaces the whole set whenever new JSON arrives. A reader
 * asks for one position and gets a wrapper that reads fields from that ad's JSON object on each
 * call. Update and lookup both lock the single instance, so a reader sees either the old set or
 * the new one, never a mix.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Ads by position, from the AppSplashInfo_5 resource: a JSON object whose keys are positions
 * (e.g. "splash_ad") and whose values are {mediaURL, linkURL, enableSkip, duration}.
 */
public class ADCenter
{
    private static ADCenter sInstance = new ADCenter();

    private Map<String, AD> ads = new HashMap<String, AD>();

    public static ADCenter getInstance() {
        return sInstance;
    }

    public synchronized void updateAds(String json) {
        // A fresh map is built and swapped in at the end, so an empty or unparsable input clears
        // every ad instead of keeping the old ones.
        Map<String, AD> parsed = new HashMap<String, AD>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                for (Iterator<String> keys = root.keys(); keys.hasNext();) {
                    String key = keys.next();
                    JSONObject ad = root.optJSONObject(key);
                    // Entries with no mediaURL are dropped:
                    // {"a":{"mediaURL":""},"b":{"mediaURL":"m.jpg"}} keeps only "b".
                    if (ad != null && !TextUtils.isEmpty(ad.optString("mediaURL"))) {
                        parsed.put(key, new AD(ad));
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        ads = parsed;
    }

    public synchronized AD getAd(String position) {
        // Null for a position that was not in the last update.
        return ads.get(position);
    }

    public static class AD
    {
        private final JSONObject json;

        AD(JSONObject json) {
            this.json = json;
        }

        public String getMediaURL() {
            return json.optString("mediaURL");
        }

        public String getLinkURL() {
            return json.optString("linkURL");
        }

        public boolean isEnableSkip() {
            return json.optBoolean("enableSkip");
        }

        /** Seconds the ad stays before the app moves on. */
        public long getDuration() {
            // Falls back to 3 when duration is missing or is not a number.
            return json.optLong("duration", 3);
        }
    }
}
