/*
 * Resizes the fragment's content view to fit its content each time that content's height changes.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.widget.watchchwebview.ContentHeightChangeListener;

class DetailBottomImageHeightListener implements ContentHeightChangeListener {
    final ProductDetBotImgFragment fragment;

    DetailBottomImageHeightListener(ProductDetBotImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentHeightChanged() {
        // The height is content height times scale, truncated to int; e.g. 1000 × 1.5 gives 1500.
        int webViewHeight = (int) (this.fragment.contentWebView.getContentHeight() * this.fragment.contentWebView.getScale());
        this.fragment.setWebViewHeight(webViewHeight);
    }
}
