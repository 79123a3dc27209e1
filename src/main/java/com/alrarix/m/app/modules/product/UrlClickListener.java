/*
 * Opens the URL given at construction through the Navigator when clicked.
 */
package com.alrarix.m.app.modules.product;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class UrlClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    final String url;

    UrlClickListener(ProductDetailFragment product, String url) {
        this.fragment = product;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the click a no-op.
        if (!TextUtils.isEmpty(this.url)) {
            Navigator.getInstance().open(this.fragment.getActivity(), this.url);
        }
    }
}
