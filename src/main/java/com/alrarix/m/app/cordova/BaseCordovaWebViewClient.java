/*
 * Web view client that hands link handling to Navigator and shows a progress dialog during each
 * page load. Finishing or failing both make the view visible and close the dialog. A failure loads
 * a bundled error page. Calling onScrollChanged with unchanged coordinates forces a redraw without
 * scrolling.
 */
package com.alrarix.m.app.cordova;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.alrarix.m.app.navigator.Navigator;
import com.alrarix.m.app.utils.Utils;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class BaseCordovaWebViewClient extends CordovaWebViewClient
{
	public BaseCordovaWebViewClient(CordovaInterface cordova, CordovaWebView view)
	{
		super(cordova, view);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The decision depends only on the URL plus the inherited context and appView fields, and
		// the WebView argument is unused.
		return Navigator.getInstance().shouldOverrideUrlLoading(context, appView, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// Cordova's own start handling runs before the progress dialog is shown.
		super.onPageStarted(view, url, favicon);

		Utils.showProgressDialog(context, true);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		// The view is kept hidden until a page finishes, then made visible here.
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

		// The failed page is swapped for the bundled asset, which triggers its own start and
		// finish callbacks.
		view.loadUrl("file:///android_asset/error.html");

		// Here the redraw is forced only when the view was hidden, whereas onPageFinished forces
		// it every time.
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setVisibility(View.VISIBLE);

			// XXX 强制刷新页面
			if (view instanceof CordovaWebView)
			{
				((CordovaWebView) view).onScrollChanged(view.getScrollX(), view.getScrollY(), view.getScrollX(), view.getScrollY());
			}
		}

		Utils.closeProgressDialog();
	}
}
