package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.widget.watchchwebview.ContentChangeListener;

class DetailBottomImageHeightListener implements ContentChangeListener {
    final ProductDetBotImgFragment fragment;

    DetailBottomImageHeightListener(ProductDetBotImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentChanged() {
        // Content height is multiplied by the scale to give view pixels, as in
        // ServiceStateWebHeightListener.
        int webViewHeight = (int) (this.fragment.contentWebView.getContentHeight() * this.fragment.contentWebView.getScale());
        this.fragment.setWebViewHeight(webViewHeight);
    }
}
