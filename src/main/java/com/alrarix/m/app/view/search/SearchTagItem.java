/*
 * Cell model for one keyword tag, rendered by SearchFilterTagCell. It carries the tag's title,
 * keyword and attached data, plus flags and layout values such as spacing, column span and
 * removability.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;

import com.frame.CellModel;
import com.frame.UITableViewCell;

public class SearchTagItem extends CellModel {
    public String title;
    public String keyword;
    public Object data;
    public boolean isEnabled;
    public boolean isChecked;
    public boolean isRemovable;
    public int sortOrder;
    public int columnSpan;
    public int spacing;

    public SearchTagItem() {
        this.cellHeight = 0;
    }

    @Override
    protected UITableViewCell createCell(Context context) {
        return new SearchFilterTagCell(context);
    }
}
