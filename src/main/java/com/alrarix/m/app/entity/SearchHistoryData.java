/*
 * Holds history and hot search suggestions; both lists start empty, and hasResult is true when
 * either list has an entry.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.ValueList2;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryData extends FieldCopyEntity {

    public static final String HISTORY_KEY = "search_history";

    public List historyList;
    public List hotList;

    public SearchHistoryData() {
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
    }

    public boolean hasResult() {
        return (null != historyList && historyList.size() > 0)
                || (null != hotList && hotList.size() > 0);
    }

    @Override
    public void setValue(Object model) {
        super.setValue(model);
        // Each string in a ValueList2 becomes a HOT HistoryItem appended to hotList. The list is
        // not cleared first, so calling setValue twice repeats the words.
        if (model instanceof ValueList2) {
            ValueList2 wordsList = (ValueList2) model;
            for (String k : (List<String>) wordsList.value) {
                HistoryItem item = new HistoryItem();
                item.setValue(k);
                item.type = HistoryItemType.HOT;
                hotList.add(item);
            }
        }
    }
}
