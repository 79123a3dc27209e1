/*
 * Adapter for the scrollable title bar. It is built from a list of ScrollTitleEntity items and
 * keeps one DefScrollItemCreator per item.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListViewAdapter;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemCreator;

import java.util.ArrayList;
import java.util.List;

public class ScrollTitleAdapter extends CheckAbleHListViewAdapter {

    public ScrollTitleAdapter(List items, Context context) {
        super(context);
        setItems(items);
    }

    @Override
    protected void onItemCountChanged(int len) {
        
        // Creators are rebuilt only when the count changes: 3 items after 3 keep the list, while 4
        // items after 3 replace it with 4 new creators.
        if (null == creators || len != creators.size()) {
            creators = new ArrayList<CheckAbleItemCreator>();
            for (int i = 0; i < len; i++) {
                DefScrollItemCreator creator = new DefScrollItemCreator(context);
                creators.add(creator);
            }
        }
    }

}
