/*
 * Click handler on a theme detail item that forwards both the clicked view and the item's entity
 * to the fragment's wantBuy.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.view.discover.ThemeProductWantEntity;

class ThemeDetailItemClickListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    final ThemeProductWantEntity item;

    ThemeDetailItemClickListener(ThemeDetailFragment fragment, ThemeProductWantEntity item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.fragment.wantBuy(v, this.item);
    }
}
