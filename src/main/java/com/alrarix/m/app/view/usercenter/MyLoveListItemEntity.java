/*
 * List item entity carrying a list of ThemeInfo; the constructor binds it to the MyLoveListItem
 * view class.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.ThemeInfo;

import java.util.ArrayList;

public class MyLoveListItemEntity extends BaseListItemEntity {

    public ArrayList<ThemeInfo> themeList;

    public MyLoveListItemEntity() {
        // Overrides the inherited lineVisible value with View.GONE for every instance of this
        // item.
        lineVisible = View.GONE;
        this.itemViewClass = MyLoveListItem.class;
    }
}
