/*
 * Builds the list rows for a history tab and routes row taps back to the history view. For the tab
 * that matches a list context, it turns each keyword into a removable SearchTagItem with spacing
 * 12. On the history-search tab only, it then appends a clear-history row. A tapped row reports
 * its keyword and tab to the keyword listener when one is set.
 */
package com.alrarix.m.app.view.search;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

import java.util.ArrayList;
import java.util.List;

class SearchHistoryDataProvider implements ListAdapterListener {
    final GoodsSearchHistoryView historyView;

    SearchHistoryDataProvider(GoodsSearchHistoryView aView) {
        this.historyView = aView;
    }

    @Override
    public List buildModels(ListContext context) {
        List list = new ArrayList();
        HistoryPage tab = this.historyView.findTabByTable(context);
        if ((tab != null) && (tab.items != null) && (tab.items.size() > 0)) {
            // The items list must hold only strings, because any other element type fails the cast
            // here.
            for (String keyword : (List<String>) tab.items) {
                SearchTagItem item = new SearchTagItem();
                item.data = keyword;
                item.title = keyword;
                item.keyword = keyword;
                item.spacing = 12;
                item.isRemovable = true;
                list.add(item);
            }
            // add clear history item
            if (tab.title.equals(ResourceUtil.getString(R.string.history_search))) {
                ClearHistoryItem clearItem = new ClearHistoryItem();
                clearItem.title = ResourceUtil.getString(R.string.clear_history_search_record);
                // The clear row uses the history view's tabClickListener as its click handler.
                clearItem.clickListener = this.historyView.tabClickListener;
                list.add(clearItem);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(ListContext context, CellModel cell, int position) {
        SearchTagItem tag = (SearchTagItem)cell;
        if (this.historyView.keywordListener != null) {
            HistoryPage tab = this.historyView.findTabByTable(context);
            this.historyView.keywordListener.onKeywordSelected(tag.keyword, tab);
        }
    }

    @Override
    public void onRefresh(ListContext context) {
    }

    @Override
    public void onLoadMore(ListContext context) {
    }
}
