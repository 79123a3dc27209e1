/*
 * Replaces local media paths with uploaded URLs. resolveUrls walks the MediaItem list in order and
 * uploads an item's localUrlString through ApiClient.uploadImage when h.a on its urlString returns
 * true. It stores the returned URL in place only when h.a on that URL returns false. resolveUrl
 * wraps one path in a MediaItem for this same walk, and resolveUrlsAsync runs it through
 * UrlResolveTask.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UrlBiz extends BaseBiz {
    public static String resolveUrl(String srcUrl, String alias) throws IOException,
            JSONException {
        List<MediaItem> medias = new ArrayList<>();
        MediaItem item = new MediaItem();
        item.localUrlString = srcUrl;
        medias.add(item);
        resolveUrls(medias, alias);
        return item.urlString;
    }

    public static List resolveUrls(List<MediaItem> srcUrls, String alias) throws IOException,
            JSONException {
        for (MediaItem input : srcUrls) {
            if (com.ta.utdid2.a.a.h.a(input.urlString)) {
                // Uploads run one after another, and an IOException stops the loop with earlier
                // items already updated.
                String url = ApiClient.getInstance().uploadImage(input.localUrlString, alias);
                if (!com.ta.utdid2.a.a.h.a(url)) {
                    input.urlString = url;
                }
            }
        }
        return srcUrls;
    }

    public static void resolveUrlsAsync(List<MediaItem> items, String alias, SimpleCallback callback) {
        request(callback, new UrlResolveTask(items, alias), ExecutorHolder.commonExecutor);
    }
}
