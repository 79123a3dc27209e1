/*
 * Feeds a SearchHistoryView from two sources. Local history is a comma-separated string stored
 * under "search_history" in FileCache. The hot list comes from ProductBiz.loadPromotion through a
 * SearchHistoryControllerCallback. updateData writes a list into either or both parts of entity
 * and can push the whole entity to the view. Each onVisibilityChanged rereads stored history
 * before any remote load, and the container uses hasHotItems to decide whether a reused page
 * reloads.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alrarix.m.app.biz.ProductBiz;
import com.alrarix.m.app.storage.FileCache;
import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.entity.HistoryItemType;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryViewController extends SearchBasePage {
    public SearchHistoryViewListener listener;
    private SearchHistoryData entity;
    Context context;
    private SearchHistoryView view3;

    public SearchHistoryViewController(Context context) {
        super();
        this.entity = new SearchHistoryData();
        this.context = context;
        this.view3 = new SearchHistoryView(this.context);
        this.view = view3;
    }

    /**
     * Builds a HistoryItem with only its type and name set.
     */
    private HistoryItem createItem(HistoryItemType type, String associationName) {
        HistoryItem suggestion = new HistoryItem();
        suggestion.type = type;
        suggestion.associationName = associationName;
        return suggestion;
    }

    private void refreshView() {
        this.view3.setEntity(this.entity);
    }

    /**
     * A missing value loads as empty text and gives an empty list. Empty pieces are skipped, so
     * "a,,b," yields two items.
     */
    private List loadHistory() {
        List result = new ArrayList();
        String stored = FileCache.getInstance().load("search_history", "");
        if (!TextUtils.isEmpty(stored)) {
            String[] words = TextUtils.split(stored, ",");
            for (int i = 0; i < words.length; ++i) {
                if (!TextUtils.isEmpty(words[i])) {
                    result.add(this.createItem(HistoryItemType.HISTORY, words[i]));
                }
            }
        }

        return result;
    }

    /**
     * Results come back through the SearchHistoryControllerCallback built on this controller.
     */
    private void loadData() {
        ProductBiz.loadPromotion(new SearchHistoryControllerCallback(this), 15);
    }

    @Override
    public void onRelease() {
        this.view3.setVisibility(View.GONE);
    }

    @Override
    public void onShow(ViewGroup parent, boolean load) {
        // Added as the parent's first child, without layout params. Without a load, the cached
        // entity is shown again.
        parent.addView(this.view3, 0);
        if (load) {
            this.loadData();
        } else {
            this.view3.setEntity(this.entity);
        }

    }

    public void setListener(SearchHistoryViewListener listener) {
        this.listener = listener;
        this.view3.listener = this.listener;
    }

    /**
     * The same list replaces the contents of every part selected. With refresh false, nothing
     * reaches the view until the next refresh or onShow.
     */
    public void updateData(List list, boolean updateHistory, boolean updateHot, boolean refresh) {
        if (updateHistory) {
            this.entity.historyList.clear();
            this.entity.historyList.addAll(list);
        }

        if (updateHot) {
            this.entity.hotList.clear();
            this.entity.hotList.addAll(list);
        }

        if (refresh) {
            this.refreshView();
        }

    }

    @Override
    public void onVisibilityChanged(boolean load) {
        // History is reread from the cache and shown on every visibility change, so the list
        // matches the stored value each time the page appears.
        this.view3.setVisibility(View.VISIBLE);
        this.updateData(this.loadHistory(), true, false, true);
        if (load) {
            this.loadData();
        }

    }

    /**
     * True while hotList has any entry; the container reloads a reused page only when this is
     * false.
     */
    public boolean hasHotItems() {
        boolean hasItems = true;
        if (this.entity.hotList.isEmpty()) {
            hasItems = false;
        }

        return hasItems;
    }
}
