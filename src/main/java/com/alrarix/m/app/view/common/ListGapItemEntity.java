/*
 * List row data that only binds the row to ListGapItem views.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.BaseListItemEntity;

public class ListGapItemEntity extends BaseListItemEntity {

    public ListGapItemEntity() {
        itemViewClass = ListGapItem.class;
    }


}
