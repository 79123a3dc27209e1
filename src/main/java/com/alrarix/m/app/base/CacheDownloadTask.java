/*
 * Downloads a page in the background and feeds it both to the WebView and to a cache. Each chunk
 * read from the HTTP connection is written to the pipe, whose reading end the WebView consumes,
 * and also to an in-memory buffer. When the stream ends, the pipe is closed so the reader sees end
 * of stream. Only a 200 response is stored in the fragment's tracker cache under cacheKey.
 */
package com.alrarix.m.app.base;

import com.alrarix.common.log2.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class CacheDownloadTask implements Runnable {

    final String url;
    final StrategyWebViewClient owner;
    final PipedOutputStream pipe;
    final String cacheKey;

    CacheDownloadTask(StrategyWebViewClient owner, String url, PipedOutputStream pipe, String cacheKey) {
        this.owner = owner;
        this.url = url;
        this.pipe = pipe;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        // Any failure below, including getInputStream throwing on an error status, skips caching
        // and only closes the pipe.
        try {
            URL uri = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            // Two minutes to connect; no read timeout is set here.
            conn.setConnectTimeout(120 * 1000);
            conn.setRequestMethod("GET");

            InputStream source = conn.getInputStream();
            if (conn.getResponseCode() == 304) {
                DebugLog.logInfo("304304304304304304304304304304304304");
            }

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int len;
            while ((len = source.read(data)) != -1) {
                buffer.write(data, 0, len);
                pipe.write(data, 0, len);
            }

            // 关流
            buffer.close();
            source.close();
            pipe.close();
            // The buffer now holds the whole body, so a cached copy is complete even though the
            // pipe was fed chunk by chunk.
            if (conn.getResponseCode() == 200){
                DebugLog.logError("请求完存储缓存");
                owner.fragment.tracker.putCache(cacheKey, buffer.toByteArray());
            }
        } catch (Throwable ignore) {
            // 关闭管道，避免读取端一直等待
            try {
                pipe.close();
            } catch (Throwable ignored) {
            }
        }
        return;
    }
}
