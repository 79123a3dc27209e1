/*
 * Shows a web page in a pull-to-refresh web view, with a nav bar button and an optional confirm
 * dialog before loading. onFirstViewCreated reads the url and alert flag before handing on to the
 * parent. initViews sets the title and button, wires the refresh listener and both web clients,
 * then loads the url or, when alert is set, asks first.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshBase;
import com.prirero.PullToRefreshWebView;
import com.alrarix.app.R;

import java.text.SimpleDateFormat;

public class SimpleWebFragment extends BaseFragment {
	
	PullToRefreshWebView refreshView;
	
	WebView webView;
	
	private String url;
	
	private boolean alert;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * onPullRefresh reloads only while this is false.
	 */
	boolean loading = false;

	/**
	 * Arguments take priority. The intent extras are read only when the arguments gave no url, and
	 * in that case they also replace alert.
	 */
	private void isLoggedIn() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			url = arguments.getString("_url");
			alert = arguments.getBoolean("alert", false);
		}
		if (url == null) {
			Activity activity = getActivity();
			if (activity != null) {
				Intent intent = activity.getIntent();
				url = intent.getStringExtra("_url");
				alert = intent.getBooleanExtra("alert", false);
			}
		}
	}

	
	/**
	 * Opens the current url in an external viewer through ACTION_VIEW; it does nothing when no url
	 * is set.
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

	public void onPullRefresh(PullToRefreshBase refreshView) {
		if(!loading){
			webView.reload();
		}
	}

	@Override
	public void onFirstViewCreated() {
		isLoggedIn();
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		getNavBar().setTitle(ResourceUtil
				.getString(R.string.web_no_title));
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.browser_open_url));
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new WebRetryClickListener(this)));

		refreshView = (PullToRefreshWebView)findViewById2(R.id.refresh_webview);
		webView = refreshView.getRefreshableView();
		
		// Wide viewport and JavaScript are enabled for every page loaded here.
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		
		refreshView.setOnRefreshListener(new SimpleWebRefreshListener(this));
		webView.setWebChromeClient(new SimpleWebChromeClient(this));
		webView.setWebViewClient(new SimpleWebViewClient(this));

		if(url != null){
			// The dialog shows the url itself. The open-button text and the url are both passed to
			// the callback.
			if(alert){
				final String openUrl = url;
				String negativeStr = ResourceUtil
						.getString(R.string.open);
				String positiveStr = ResourceUtil
								.getString(R.string.cancel);
				DialogHelper.showDialog(
						getActivity(), ResourceUtil.getString(R.string.open_url_or_not),
						openUrl, negativeStr,
						positiveStr, new ConfirmLoadUrlCallback(this, negativeStr, openUrl));
			}else{
				webView.loadUrl(url);
			}
		}
	}

	

}
