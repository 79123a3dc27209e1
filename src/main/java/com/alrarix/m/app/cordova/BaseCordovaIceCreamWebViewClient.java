/*
 * Web view client that routes link handling to Navigator and shows a progress dialog while a page
 * loads. Finishing or failing both make the view visible and close the dialog. A failure replaces
 * the page with a bundled error page and writes a log entry. Calling onScrollChanged with
 * unchanged coordinates forces a redraw without moving the view.
 */
package com.alrarix.m.app.cordova;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.navigator.Navigator;
import com.alrarix.m.app.utils.Utils;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.IceCreamCordovaWebViewClient;

public class BaseCordovaIceCreamWebViewClient extends IceCreamCordovaWebViewClient
{

	public BaseCordovaIceCreamWebViewClient(CordovaInterface cordova, CordovaWebView view)
	{
		super(cordova, view);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The WebView argument is ignored, and the decision uses the context and appView fields
		// inherited from the Cordova superclass.
		return Navigator.getInstance().shouldOverrideUrlLoading(context, appView, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// super runs first, so Cordova's own page-start handling happens before the dialog opens.
		super.onPageStarted(view, url, favicon);

		Utils.showProgressDialog(context, true);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		// A hidden view is shown only once a page has finished, so an unfinished page is never
		// displayed.
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setVisibility(View.VISIBLE);
		}

		// XXX 强制刷新页面
		if (view instanceof CordovaWebView)
		{
			((CordovaWebView) view).onScrollChanged(view.getScrollX(), view.getScrollY(), view.getScrollX(), view.getScrollY());
		}

		Utils.closeProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The asset load replaces the failed page and then goes through the normal start and
		// finish callbacks itself.
		view.loadUrl("file:///android_asset/error.html");

		// Unlike onPageFinished, this client forces the redraw here only when the view had been
		// hidden.
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setVisibility(View.VISIBLE);

			// XXX 强制刷新页面
			if (view instanceof CordovaWebView)
			{
				((CordovaWebView) view).onScrollChanged(view.getScrollX(), view.getScrollY(), view.getScrollX(), view.getScrollY());
			}
		}

		// The dialog opened by onPageStarted is closed on failure as well, since onPageFinished
		// may not be the path taken.
		Utils.closeProgressDialog();
		DebugLog.logError("webview 加载失败");
	}

}
