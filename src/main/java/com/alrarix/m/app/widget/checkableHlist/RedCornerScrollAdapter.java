/*
 * Adapter for the red-corner checkable horizontal list that gives each item its own
 * RedCornerScrollItemCreator.
 */
package com.alrarix.m.app.widget.checkableHlist;

import android.content.Context;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListViewAdapter;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemCreator;

import java.util.ArrayList;
import java.util.List;

public class RedCornerScrollAdapter extends CheckAbleHListViewAdapter {
    public RedCornerScrollAdapter(List items, Context context) {
        super(context);
        setItems(items);
    }

    @Override
    protected void onItemCountChanged(int newItemCount) {
        // The creator list is rebuilt only when it is missing or its size differs from the new
        // count. For example, going from 4 to 5 items replaces all four old creators with five new
        // ones, while an unchanged count keeps the existing creators.
        if (creators == null || newItemCount != creators.size()) {
            creators = new ArrayList<CheckAbleItemCreator>();
            for (int i = 0; i < newItemCount; i++) {
                creators.add(new RedCornerScrollItemCreator(context));
            }
        }
    }
}
