/*
 * Loads the service description page into a WatchContentHeightWebView, using the URL Navigator
 * builds for the "service" route. setWebViewHeight resizes the view to match its content.
 */
package com.alrarix.m.app.modules.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.EventBus;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.widget.watchchwebview.WatchContentHeightWebView;

public class ServiceStateFragment extends BaseFragment {

	WatchContentHeightWebView webView;

	/**
	 * Applies the given height to the web view. Then, only while attached to an activity, it posts
	 * a "bottomFragmentPrepareToDisplay" intent carrying this class's simple name as the tab name.
	 */
	final void setWebViewHeight(int height) {
		DebugLog.logInfo("ServiceStateFragment setWebViewHeight = "+height);
		ViewGroup.LayoutParams lp = webView.getLayoutParams();
		lp.height = height;
		webView.setLayoutParams(lp);
		if (getActivity() != null) {
			Intent intent = new Intent("bottomFragmentPrepareToDisplay");
			intent.putExtra("productDetailBotTabName", ServiceStateFragment.class.getSimpleName());
			DebugLog.logInfo("服务说明页面高度矫正 "+height);
			EventBus.getInstance().post(intent);
		}
	}
	
	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.product_detail_recomend_fragment, null);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// webView is looked up here before any height change, since setWebViewHeight dereferences
		// it.
		webView = (WatchContentHeightWebView) findViewById2(R.id.service_intro_web);
		webView.loadUrl(Navigator.getInstance().buildUrl("service", null, null));
		webView.setContentHeightChangeListener(new ServiceStateWebHeightListener(this));
	}

}
