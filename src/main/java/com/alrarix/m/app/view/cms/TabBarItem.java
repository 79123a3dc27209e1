/*
 * Model for a tab bar row. It holds the tab names, the selected name, a name-to-products map, the
 * floor style and a selection listener, and is rendered by CMSTabBarCell.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.FloorStyle;

import java.util.List;
import java.util.Map;

public class TabBarItem extends StyledCell {

    public List tabs;
    public String selectedTag;
    public FloorStyle style;
    public Map itemsByTag;
    public TabBarSelectListener listener;

    public TabBarItem() {
        this.styleEnabled = true;
    }

    @Override
    protected UITableViewCell createCell(Context mContext) {
        return new CMSTabBarCell(mContext);
    }

}
