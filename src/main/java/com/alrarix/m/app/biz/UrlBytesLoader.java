/*
 * DataLoader that downloads the given URL's full body as a byte array through
 * ShareBiz.downloadBytes; I/O failures are thrown from loadData.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

import java.io.IOException;

final class UrlBytesLoader implements DataLoader {

    final String url;

    UrlBytesLoader(String shareUrl) {
        this.url = shareUrl;
    }

    public byte[] loadBytes() throws IOException {
        return ShareBiz.downloadBytes(url);
    }

    @Override
    public Object loadData() throws IOException {
        return loadBytes();
    }
}
