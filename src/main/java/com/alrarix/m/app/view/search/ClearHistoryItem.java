/*
 * Cell model for the clear-history row in the search history list; it creates a
 * SearchClearHistoryCell and carries the row's title and click listener.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.view.View;

import com.frame.CellModel;
import com.frame.UITableViewCell;

public class ClearHistoryItem extends CellModel {
    public String title;
    public View.OnClickListener clickListener;

    public ClearHistoryItem() {
        this.cellHeight = 0;
        this.separatorHidden = true;
    }

    @Override
    protected UITableViewCell createCell(Context context) {
        return new SearchClearHistoryCell(context);
    }
}
