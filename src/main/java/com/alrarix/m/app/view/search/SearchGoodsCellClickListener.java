/*
 * Forwards every click on its view to the owning SearchGoodsCell's notifyItemClicked.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class SearchGoodsCellClickListener implements View.OnClickListener {
    final SearchGoodsCell cell;

    SearchGoodsCellClickListener(SearchGoodsCell aSearchGoodsCell) {
        this.cell = aSearchGoodsCell;
    }

    @Override
    public void onClick(View v) {
        cell.notifyItemClicked();
    }
}
