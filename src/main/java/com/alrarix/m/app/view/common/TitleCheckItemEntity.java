/*
 * Row data for TitleCheckItem: a checked flag plus text, colour, size and top and bottom padding,
 * all left at Java defaults.
 */
package com.alrarix.m.app.view.common;

import android.content.res.ColorStateList;

import com.alrarix.m.app.base.BaseListItemEntity;

public class TitleCheckItemEntity extends BaseListItemEntity {
    public boolean checked;

    public String text;
    public ColorStateList textColor;
    public float textSize;

    public int paddingTop;
    public int paddingBottom;

    public TitleCheckItemEntity() {
        itemViewClass = TitleCheckItem.class;
    }
}
