/*
 * List item entity holding a placeholder string and a content value, bound in its constructor to
 * the PlaceholderWithContentListItem view class.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.BaseListItemEntity;

public class PlaceholderWithContentListItemEntity extends BaseListItemEntity {

    public String placeholder;
    public String contentValue;

    public PlaceholderWithContentListItemEntity() {
        this.itemViewClass = PlaceholderWithContentListItem.class;
    }
}
