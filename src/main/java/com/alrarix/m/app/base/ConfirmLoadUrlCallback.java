/*
 * Asks whether to load a URL in a SimpleWebFragment. Choosing the button whose text equals
 * expected loads url in the fragment's web view; any other choice sets loading and goes back.
 */
package com.alrarix.m.app.base;

import android.app.Dialog;

import com.frame.DialogListener;

// 页面加载Url时使用的回调
class ConfirmLoadUrlCallback implements DialogListener {

    final SimpleWebFragment fragment;

    final String expected, url;

    ConfirmLoadUrlCallback(SimpleWebFragment fragment, String expected, String url) {
        this.fragment = fragment;
        this.expected = expected;
        this.url = url;
    }

    @Override
    public void onDialogAction(Dialog dialog, String text) {
        // A null text does not equal expected, so it counts as declining.
        if (expected.equals(text)) {
            fragment.webView.loadUrl(url);
        } else {
            final SimpleWebFragment host = fragment;

            host.loading = true;
            host.goBack();
        }
    }
}   // end ConfirmLoadUrlCallback
