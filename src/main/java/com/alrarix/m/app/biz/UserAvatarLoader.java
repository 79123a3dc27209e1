/*
 * DataLoader that resolves the user's image address and saves it to the profile through
 * AccountBiz.updateProfile. It returns that call's Boolean result, or false when resolution yields
 * null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

import java.io.IOException;

import org.json.JSONException;

final class UserAvatarLoader implements DataLoader {

    final String userId;
    final String url;

    UserAvatarLoader(String userId, String url) {
        this.userId = userId;
        this.url = url;
    }

    public Boolean loadAvatar() throws IOException, JSONException {
        String userImage = UrlBiz.resolveUrl(userId, "USER_IMG.jpeg");
        Boolean result = false;
        if (userImage != null) {
            // Appends the current millis as a query, e.g. "USER_IMG.jpeg?t=1234", so each save
            // sends a different address.
            userImage = userImage + "?t=" + System.currentTimeMillis();
            result = AccountBiz.updateProfile(url, null, userImage);
        }
        return result;
    }

    @Override
    public Object loadData() throws IOException, JSONException {
        return loadAvatar();
    }
}
