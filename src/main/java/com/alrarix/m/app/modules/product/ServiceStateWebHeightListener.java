/*
 * Resizes the service-state fragment's web view to its content on each height change, using
 * content height times scale truncated to int; e.g. 800 × 2.0 gives 1600.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.widget.watchchwebview.ContentHeightChangeListener;

class ServiceStateWebHeightListener implements ContentHeightChangeListener {
    final ServiceStateFragment fragment;

    ServiceStateWebHeightListener(ServiceStateFragment serviceStateFragment) {
        this.fragment = serviceStateFragment;
    }

    @Override
    public void onContentHeightChanged() {
        fragment.setWebViewHeight((int) (fragment.webView.getContentHeight() * fragment.webView.getScale()));
    }
}
