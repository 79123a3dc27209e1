/*
 * Shows the agreement page in a pull-to-refresh web view, loading a URL that the navigator builds
 * from the key "agreement". initViews styles the nav bar, finds the web view, attaches the refresh
 * listener and the page client, enables JavaScript and loads the page once. Each later pull calls
 * loadAgreement again, which reloads the same URL.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.prirero.PullToRefreshBase;
import com.prirero.PullToRefreshWebView;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.navigation.Navigator;

public class AgreementFragment extends BaseFragment {
	
	private PullToRefreshWebView webView;
	
	/**
	 * Depends on initViews having already assigned webView; before that the field is null.
	 */
	private void loadAgreement(){
		WebView refreshableView = webView.getRefreshableView();
		refreshableView.loadUrl(Navigator.getInstance().buildUrl("agreement", null, null));
	}
	
	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.simple_webview_layout, null);
	}

	protected void onRefresh(PullToRefreshBase refreshView) {
		loadAgreement();
	}

	@Override
	protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.agreement_title));
		
		setNavBarIcon(getResources().getColor(R.color.black_text));
		getNavBar().setLeftButtonResId(R.drawable.red_back_btn_bg);
		
		webView = (PullToRefreshWebView) findViewById2(R.id.refresh_webview);
		webView.setOnRefreshListener(new AgreementPullListener(this));
		WebView refreshableView = webView.getRefreshableView();
		refreshableView.setWebViewClient(new AgreementWebViewClient(this));
		refreshableView.getSettings().setJavaScriptEnabled(true);
		
		loadAgreement();
	}
}
