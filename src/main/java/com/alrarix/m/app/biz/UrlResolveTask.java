/*
 * Task that resolves the stored MediaItem list through UrlBiz.resolveUrls, passing token as the
 * alias; IOException and JSONException propagate out of loadData.
 */
package com.alrarix.m.app.biz;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import com.alrarix.m.app.utils.DataLoader;

final class UrlResolveTask implements DataLoader {
    final List urls;

    final String token;

    UrlResolveTask(List urls, String token) {
        this.urls = urls;
        this.token = token;
    }

    @Override
    public Object loadData() throws IOException, JSONException {
        return resolveUrls();
    }

    public List resolveUrls() throws IOException, JSONException {
        return UrlBiz.resolveUrls(urls, token);
    }

}
