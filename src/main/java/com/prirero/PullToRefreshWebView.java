package com.prirero;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView(Context context, RefreshMode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		// cordova="true" in the layout: the page hosts Cordova (WebFragment casts the view to CordovaWebView)
		if (attrs != null && attrs.getAttributeBooleanValue(null, "cordova", false)) {
			return new CordovaWebView(context);
		}
		return new WebView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		WebView webView = getRefreshableView();
		float contentHeight = webView.getContentHeight() * webView.getScale();
		return webView.getScrollY() >= Math.floor(contentHeight) - webView.getHeight();
	}
}
