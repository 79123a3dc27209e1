package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshBase;
import com.prirero.PullToRefreshWebView;
import com.alrarix.app.R;

import java.text.SimpleDateFormat;

public class StrategyWebFragment extends BaseFragment {
	
	PullToRefreshWebView refreshView;
	
	WebView webView;
	
	private String url;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	com.frame.Tracker tracker;
	
	WebViewClient webViewClient = new StrategyWebViewClient(this);

	/**
	 * Arguments take priority; the intent's "_url" is a fallback only when arguments carry none.
	 */
	private void isLoggedIn() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			url = arguments.getString("_url");
		}
		if (url == null) {
			Activity activity = getActivity();
			if (activity != null) {
				Intent intent = activity.getIntent();
				url = intent.getStringExtra("_url");
			}
		}
	}

	
	/**
	 * Opens the url in an outside viewer; nothing happens when url is null.
	 */
	final void addTopMenuBar() {
		if(url != null){
			Uri uri = Uri.parse(url);
	        if (uri != null) {
	           startActivity(new Intent(Intent.ACTION_VIEW, uri));

	        }
		}

	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.simple_webview_layout, null);
	}

	/**
	 * Unlike the simple web page, this reloads even while a load is running.
	 */
	public void onPullRefresh(PullToRefreshBase refreshView) {
		webView.reload();
	}

	@Override
	public void onFirstViewCreated() {
		// The tracker and url are set before the base setup so later view code can use them.
		tracker = new com.frame.Tracker("web");
		isLoggedIn();
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		getNavBar().a(ResourceUtil
				.getString(R.string.web_no_title));
		getNavBar().c(ResourceUtil.getString(R.string.browser_open_url));
		getNavBar().b(ListenerWrappers.wrapClick(new StrategyRetryClickListener(this)));

		refreshView = (PullToRefreshWebView)findViewById2(R.id.refresh_webview);
		webView = refreshView.getRefreshableView();
		
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		
		refreshView.setOnRefreshListener(new StrategyRefreshListener(this));
		webView.setWebChromeClient(new StrategyWebChromeClient(this));
		webView.setWebViewClient(webViewClient);


		// Without a url the view stays empty; no dialog is shown here.
		if(url != null){
			webView.loadUrl(url);
		}
	}

	

}
