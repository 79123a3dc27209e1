/*
 * Wraps one theme's info as a ThemeListItem row, with the inherited lineVisible set to View.GONE.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.ThemeInfo;

public class ThemeListItemEntity extends BaseListItemEntity {

    public ThemeInfo themeInfo;

    public ThemeListItemEntity() {
        itemViewClass = ThemeListItem.class;
        lineVisible = View.GONE;
    }

}
