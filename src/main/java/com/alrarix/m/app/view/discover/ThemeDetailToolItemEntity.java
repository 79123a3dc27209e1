/*
 * Carries a theme detail tool row: two tag names sharing one tag click listener, a loved flag and
 * a love click listener, with ThemeDetailToolItem as item view class.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;

public class ThemeDetailToolItemEntity extends BaseListItemEntity {

    public String tag1Name;

    public String tag2Name;

    public View.OnClickListener tagListener;

    public boolean isLoved;

    public View.OnClickListener loveListener;

    public ThemeDetailToolItemEntity() {
        itemViewClass = ThemeDetailToolItem.class;
    }
}
