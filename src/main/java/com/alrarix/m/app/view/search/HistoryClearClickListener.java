/*
 * Forwards a tap to the owning history view's keywordListener as onClearHistory, and does nothing
 * while that listener is null.
 */
package com.alrarix.m.app.view.search;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {
    final GoodsSearchHistoryView historyView;

    HistoryClearClickListener(GoodsSearchHistoryView aView) {
        this.historyView = aView;
    }

    @Override
    public void onClick(View v) {
        if (this.historyView.keywordListener != null) {
            this.historyView.keywordListener.onClearHistory();
        }
    }
}
