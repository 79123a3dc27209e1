/*
 * List item entity wrapping one RecAddressInfo; its constructor binds it to the RecAddressListItem
 * view class.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.RecAddressInfo;

public class RecAddressListItemEntity extends BaseListItemEntity {

    public RecAddressInfo recAddressInfo;

    public RecAddressListItemEntity() {
        this.itemViewClass = RecAddressListItem.class;
    }
}
