/*
 * Row data for TitleDetailItem: a title, detail text and a flag hiding the right arrow.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.BaseListItemEntity;

public class TitleDetailItemEntity extends BaseListItemEntity {

    public String mTitle;
    public boolean mHiddenRightArrow;
    public String mDetail;

    public TitleDetailItemEntity() {
        itemViewClass = TitleDetailItem.class;
    }


}
