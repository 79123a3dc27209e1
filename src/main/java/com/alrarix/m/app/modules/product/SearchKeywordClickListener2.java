/*
 * Opens the search page for a keyword fixed when the listener is built. Each click sends that
 * keyword as it is, even if null or empty, under "keyword" to the "search" route.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class SearchKeywordClickListener2 implements View.OnClickListener {
    final ProductDetailFragment fragment;
    final String keyword;

    SearchKeywordClickListener2(ProductDetailFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", keyword);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "search", params);
    }
}
