/*
 * Serves activity HTML pages for a StrategyWebFragment from the fragment tracker's cache. On a
 * cache miss, it streams the page through a pipe while CacheDownloadTask downloads and caches it.
 * Requests outside the activity prefix, or without .html, go to the default WebViewClient
 * handling. shouldOverrideUrlLoading returns false, so navigation stays with the WebView.
 */
package com.alrarix.m.app.base;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.navigation.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

class StrategyWebViewClient extends WebViewClient {

    final StrategyWebFragment fragment;

    StrategyWebViewClient(StrategyWebFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        DebugLog.logError("req:"+url);

        WebResourceResponse response = null;

        if (url.startsWith("http://m.shop.example/activity/") && url.contains(".html")) {
            com.frame.Tracker tracker = fragment.tracker;

            // The download task stores the page under this same key, so a later request for the
            // page hits the cache.
            String key = UrlUtils.joinPathSegments(url);
            try {
                // A failed cache read is printed and treated as a miss.
                byte[] cache = tracker.getCache(key);
                if (cache != null) {
                    //读取到了缓存的数据
                    DebugLog.logError("读取了缓存数据");
                    ByteArrayInputStream b = new ByteArrayInputStream(cache);
                    response = new WebResourceResponse("text/html", "UTF-8", b);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (response == null) {
                // 边下载边输出给WebView，下载完成后写入缓存
                try {
                    PipedOutputStream output = new PipedOutputStream();
                    // The pipe is connected before the task starts. The worker thread writes into
                    // it while the WebView reads the input end, and the response is returned
                    // before any data has arrived.
                    PipedInputStream input = new PipedInputStream(output);

                    TaskExecutor.getCommonInstance().execute(new CacheDownloadTask(this, url, output, key));
                    response = new WebResourceResponse("text/html", "UTF-8", input);
                } catch (Throwable t) {
                }
                // If the pipe or the task could not be set up, the default handling is used and
                // the WebView loads the page itself.
                if (response == null) {
                    response = super.shouldInterceptRequest(view, url);
                }
            }
        }else {
            response = super.shouldInterceptRequest(view, url);

        }

        return response;
    }




}
