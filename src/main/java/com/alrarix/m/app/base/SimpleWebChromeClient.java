package com.alrarix.m.app.base;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

class SimpleWebChromeClient extends WebChromeClient {
    
    final SimpleWebFragment fragment;
    
    SimpleWebChromeClient(SimpleWebFragment fragment) {
        super();
        
        this.fragment = fragment;
    }
    
    @Override
    public void onReceivedTitle(WebView webview, String receivedTitle) {
        // 根据标题, 更新界面
        final String title = TextUtils.isEmpty(receivedTitle) ? ResourceUtil.getString(R.string.web_no_title) : receivedTitle;
        
        super.onReceivedTitle(webview, title);
        fragment.getNavBar().setTitle(title);
    }
}
