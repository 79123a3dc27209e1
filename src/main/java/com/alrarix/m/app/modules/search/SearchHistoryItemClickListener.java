/*
 * Maps a tapped row in the history list to its keyword and passes it to the view's onItemClick.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;
import android.widget.AdapterView;

import com.alrarix.m.app.entity.HistoryItem;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchHistoryView view;

    SearchHistoryItemClickListener(SearchHistoryView _V) {
        this.view = _V;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        HistoryItem keyword = null;

        // The view's current mode picks the list: hot keywords in HOT mode, history otherwise.
        // position must be inside that list.
        if (this.view.curType == SearchHistoryMode.HOT) {
            keyword = (HistoryItem) this.view.entity.hotList.get(position);
        } else {
            keyword = (HistoryItem) this.view.entity.historyList.get(position);
        }

        this.view.onItemClick(keyword);
    }

}
