/*
 * Refreshes a user's avatar from a loader: it resolves the user's image URL through UrlBiz and,
 * when one exists, saves it as the profile avatar via AccountBiz.updateProfile.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

import java.io.IOException;

import org.json.JSONException;

final class AvatarRefreshTask implements DataLoader {

    final String userId;
    AvatarRefreshTask(String str) {
        this.userId = str;
    }

    @Override
    public Object loadData() throws IOException, JSONException {
        return refreshAvatar();
    }

    /**
     * Returns false without any profile call when no URL is found; IO and JSON failures propagate
     * out of loadData.
     */
    public Boolean refreshAvatar() throws IOException, JSONException {
        String avatarUrl = UrlBiz.resolveUrl(userId, "USER_IMG.jpeg");
        if (avatarUrl == null) {
            return false;
        } else {
            // Timestamp parameter forces a fresh image URL
            return AccountBiz.updateProfile(null,null,avatarUrl+"?t="+System.currentTimeMillis());
        }
    }
}
