/*
 * Section header row data for SectionItem with a title; height starts at 20.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.BaseListItemEntity;

public class SectionItemEntity extends BaseListItemEntity {


    public String mTitle;

    public int mHeight;

    public SectionItemEntity() {
        itemViewClass = SectionItem.class;
        mHeight = 20;
    }
}
