/*
 * Holds one spec group, a list of enabled flags, the selected spec ID and a select listener for a
 * SKUSpecGroupItem row.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.B2cSpecGroupInfo;

import java.util.List;

public class SKUSpecGroupItemEntity extends BaseListItemEntity {

    public B2cSpecGroupInfo specGroupInfo;

    public List<Boolean> enables;

    public String selectedSpecId;

    public SpecSelectListener selectedListener;

    public SKUSpecGroupItemEntity() {
        itemViewClass = SKUSpecGroupItem.class;
    }

}
