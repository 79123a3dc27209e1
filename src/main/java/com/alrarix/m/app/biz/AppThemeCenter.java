/*
 * Holds the latest bar skins as one JSON object, replaced whole on each update. It hands out Skip
 * wrappers that read colours, texts, icon URLs and nested skins from that object on demand. Update
 * and lookup lock the single instance.
 */
package com.alrarix.m.app.biz;

import android.graphics.Color;
import android.text.TextUtils;

import com.alrarix.common.log2.DebugLog;

import org.json.JSONObject;

/**
 * Skins of the app's bars, from the AppFooterInfo_5 resource: a JSON object whose keys name a
 * bar (e.g. "TabBar"); each skin has colours ("#rrggbb"), a title, icon URLs and child skins.
 */
public class AppThemeCenter
{
    private static AppThemeCenter sInstance = new AppThemeCenter();

    private JSONObject themes = new JSONObject();

    public static AppThemeCenter getInstance() {
        return sInstance;
    }

    public synchronized void updateThemes(String json) {
        // Starts empty, so null, empty or unparsable input leaves no skins rather than the
        // previous ones.
        JSONObject parsed = new JSONObject();
        if (!TextUtils.isEmpty(json)) {
            try {
                parsed = new JSONObject(json);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        themes = parsed;
    }

    public synchronized Skip getSkip(String key) {
        JSONObject skip = themes.optJSONObject(key);
        // Returns a new wrapper on each call; null when the key is missing or is not an object.
        return skip == null ? null : new Skip(skip);
    }

    public static class Skip
    {
        private final JSONObject json;

        Skip(JSONObject json) {
            this.json = json;
        }

        /**
         * Returns 0 when the value is missing or Color.parseColor rejects it. "#ff0000" gives
         * 0xFFFF0000, but "ff0000" gives 0, the same as "#00000000", so callers cannot tell a bad
         * value from a transparent one.
         */
        private int color(String key) {
            String value = json.optString(key);
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        public int backgroundColor() {
            return color("backgroundColor");
        }

        public int textColor() {
            return color("textColor");
        }

        public int textLightColor() {
            return color("textLightColor");
        }

        public String title() {
            return json.optString("title");
        }

        public String iconURL() {
            return json.optString("iconURL");
        }

        public String iconLightURL() {
            return json.optString("iconLightURL");
        }

        public Skip childSkipForKey(String key) {
            JSONObject child = json.optJSONObject(key);
            // Null when the key is absent or is not an object, the same rule getSkip uses.
            return child == null ? null : new Skip(child);
        }
    }
}
