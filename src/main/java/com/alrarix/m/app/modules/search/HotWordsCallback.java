/*
 * Loads hot search words into GoodsSearchFragment. It copies each hot item's associationName into
 * the fragment's hotKeywords list and refreshes the history tabs only while the fragment is marked
 * as loading hot words.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HotWordsCallback extends SimpleCallback {
    final GoodsSearchFragment fragment;

    HotWordsCallback(GoodsSearchFragment goodsSearchFragment) {
        super();
        fragment = goodsSearchFragment;
    }

    /**
     * A null hotList leaves the existing hot keywords untouched; a non-null one, even if empty,
     * replaces them completely.
     */
    public void onHotWordsLoaded(SearchHistoryData searchData) {
        super.onResult(searchData);
        if(searchData.hotList != null) {
            List<String> names = new ArrayList<String>();
            Iterator iterator = searchData.hotList.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                
                HistoryItem searchSuggestion = (HistoryItem)iterator.next();
                names.add(searchSuggestion.associationName);

            } while (true);

            // The list is cleared and refilled in place, so holders of the same list reference see
            // the new words.
            fragment.hotKeywords.clear();
            fragment.hotKeywords.addAll(names);
        }

        // The tabs are redrawn only when isLoadingHot is set; otherwise the new words wait for the
        // next refresh.
        if(fragment.isLoadingHot) {
            fragment.refreshHistoryTabs();
        }
    }

    @Override
    public void onResult(Object obj) {
        onHotWordsLoaded((SearchHistoryData)obj);
    }
}
