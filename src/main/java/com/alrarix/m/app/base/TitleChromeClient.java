/*
 * Chooses the title shown for a web page in the fragment's nav bar and keeps the page's own title
 * for sharing.
 */
package com.alrarix.m.app.base;

import android.text.TextUtils;
import android.webkit.WebView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

class TitleChromeClient extends CordovaChromeClient
{
    final WebFragment fragment;

    TitleChromeClient(WebFragment fragment, CordovaInterface ctx, CordovaWebView app)
    {
        super(ctx, app);
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        // Empty titles and the web_no_title placeholder never overwrite shareTitle.
        if(!TextUtils.isEmpty(title) && !title.equals(ResourceUtil.getString(R.string.web_no_title)))
        {
            fragment.shareTitle = title;
        }

        String description = fragment.getDescription();
        // The fragment's description replaces the title when the title is empty, is the
        // placeholder, or is longer than 8 characters: a 12-character title is replaced, while a
        // 4-character one is kept.
        if(!TextUtils.isEmpty(description) &&
                (TextUtils.isEmpty(title) || title.length() > 8 || title.equals(ResourceUtil.getString(R.string.web_no_title))))
        {
            title = description;
        }

        super.onReceivedTitle(view, title);

        if(title.equals(ResourceUtil.getString(R.string.web_no_title)))
            fragment.getNavBar().setTitle(ResourceUtil.getString(R.string.app_name));
        else
            fragment.getNavBar().setTitle(title);
    }
}
