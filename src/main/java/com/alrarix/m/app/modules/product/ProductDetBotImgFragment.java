/*
 * Shows an item's HTML description in a WatchContentHeightWebView and sizes the view to its
 * content. The HTML comes from the "webhtml" argument and is replaced by the sku description in
 * onInfoLoaded. It is loaded when info arrives and again on every resume. setWebViewHeight applies
 * a new height and posts a "bottomFragmentPrepareToDisplay" intent naming this fragment to the
 * EventBus.
 */
package com.alrarix.m.app.modules.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.frame.EventBus;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.widget.watchchwebview.WatchContentHeightWebView;

public class ProductDetBotImgFragment extends BaseFragment implements
		ProductInfoCallback {

	WatchContentHeightWebView contentWebView;
	private boolean loaded = false;
	private String htmlContent;

	private void isLoggedIn() {
		addTopMenuBar();
	}

	/**
	 * Loads htmlContent as text/html in UTF-8 with no base URL; null or empty content leaves the
	 * web view untouched.
	 */
	private void addTopMenuBar() {
		DebugLog.logInfo("ProductDetBotImgFragment loading content = "+htmlContent);
		if(!TextUtils.isEmpty(htmlContent))
			contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
	}
	
	final void setWebViewHeight(int height) {
		ViewGroup.LayoutParams lp = contentWebView.getLayoutParams();
		lp.height = height;
		contentWebView.setLayoutParams(lp);
		// The intent is posted only while the fragment is attached to an activity; the height is
		// applied either way.
		if (getActivity() != null) {
			Intent intent = new Intent("bottomFragmentPrepareToDisplay");
			intent.putExtra("productDetailBotTabName", ProductDetBotImgFragment.class.getSimpleName());
			EventBus.getInstance().post(intent);
		}
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.product_bottom_img_content_fragment,
				null);
	}

	@Override
	public void onInfoLoaded(SaleInfo saleInfo) {
		htmlContent = saleInfo.getCurrentItemInfo().skuInfo.description;
		loaded = false;
		addTopMenuBar();
	}

	@Override
	public void onFirstViewCreated() {
		htmlContent = getArguments().getString("webhtml");
		super.onFirstViewCreated();
	}

	@Override
	public void onResumePage() {
		super.onResumePage();

		isLoggedIn();
	}

	@Override
	public void onPausePage() {
		super.onPausePage();
	}

	@Override
	public void onDestroyPage() {
		// clearCache(true) also removes disk-cached files, not only the in-memory cache.
		contentWebView.clearCache(true);
		super.onDestroyPage();
	}

	@Override
	protected void initViews() {
		super.initViews();

		contentWebView = (WatchContentHeightWebView) findViewById2(R.id.img_web);
		WebSettings settings = contentWebView.getSettings();
		
		contentWebView.setContentHeightChangeListener(new DetailBottomImageHeightListener(this));
		
		// Wide viewport with overview mode fits the page to the screen width; zoom is supported
		// but without the built-in controls.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);

		setNavBarVisible(true);
	}
}
