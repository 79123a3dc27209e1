/*
 * Displays HTML from the "webhtml" argument in a pull-to-refresh web view, titled with the
 * image-text detail string. initViews does the first load once the view and its settings are
 * ready, and onRefresh reloads the same HTML.
 */
package com.alrarix.m.app.modules.product;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.frame.ResourceUtil;
import com.prirero.PullToRefreshBase;
import com.prirero.PullToRefreshWebView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;

public class ProductImageDesFragment extends BaseFragment {

	private PullToRefreshWebView refreshWebView;
	private String htmlContent;

	/**
	 * Reloads htmlContent from memory each time, so a refresh never fetches new content.
	 */
	private void isLoggedIn() {
		WebView webView = (WebView) refreshWebView.getRefreshableView();
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",
				null);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.simple_webview_layout, null);
	}

	protected void onRefresh(
			PullToRefreshBase pullToRefreshBase) {
		isLoggedIn();
	}

	@Override
	public void onFirstViewCreated() {
		htmlContent = getArguments().getString("webhtml");
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();

		getNavBar().setTitle(ResourceUtil.getString(R.string.img_text_detail));
		refreshWebView = (PullToRefreshWebView) findViewById2(R.id.refresh_webview);
		refreshWebView
				.setOnRefreshListener(new ProductImageDesRefreshListener(this));
		WebView webView = (WebView) refreshWebView.getRefreshableView();
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Built-in zoom controls are on here, and wide viewport with overview mode fits the page
		// to the screen width.
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		isLoggedIn();
	}
}
