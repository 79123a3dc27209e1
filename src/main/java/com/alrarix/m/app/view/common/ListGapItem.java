/*
 * List row that only inflates the list_gap_item layout into itself and binds no entity.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;

public class ListGapItem extends BaseListItem {

    public ListGapItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
       LayoutInflater.from(getContext()).inflate(R.layout.list_gap_item, this);
    }

}
