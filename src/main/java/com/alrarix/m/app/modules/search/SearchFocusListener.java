/*
 * Switches GoodsSearchFragment between search-input mode and results mode as the search field
 * gains or loses focus.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final GoodsSearchFragment fragment;

    SearchFocusListener(GoodsSearchFragment goodsSearchFragment) {
        super();
        fragment = goodsSearchFragment;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if(flag) {
            // If the filter popup is open, gaining focus only closes the popup; the history tabs
            // appear only when no popup is showing.
            if(fragment.filterPopup == null || !fragment.filterPopup.isShowing()) {
                fragment.refreshHistoryTabs();
                fragment.hideFilterView();
                fragment.showCancelButton();
            } else {
                fragment.filterPopup.dismiss();
            }
        } else {
            // Losing focus always hides the history tabs and brings back the cart button.
            fragment.hideHistoryTabs();
            fragment.showCartButton();
        }
    }
}
