/*
 * Row data for TextContentItem: plain text or a Spannable, colour, size, gravity and vertical
 * padding; text defaults to empty, gravity to LEFT and both paddings to -1.
 */
package com.alrarix.m.app.view.common;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.view.Gravity;

import com.alrarix.m.app.base.BaseListItemEntity;

public class TextContentItemEntity extends BaseListItemEntity {


    public String text = "";

    public int gravity;

    public Spannable spann;
    public ColorStateList textColor;
    public float textSize;

    public int paddingTop;
    public int paddingBottom;

    public TextContentItemEntity() {
        itemViewClass = TextContentItem.class;
        gravity = Gravity.LEFT;
        paddingTop = -1;
        paddingBottom = -1;
    }
}
