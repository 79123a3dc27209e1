/*
 * List-row spec for one specification group, rendered by SKUSpecGroupItem. selectedFlags is
 * index-aligned with the group's specs, and selectedSpecId names the chosen spec, if any.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.SpecGroup;

import java.util.List;

public class SpecSelectItem extends ItemSpec {
    public SpecGroup specGroup;
    public SpecSelectListener listener;
    public List selectedFlags;
    public String selectedSpecId;
    public int margin;
    public String title;

    public SpecSelectItem() {
        super();
        itemClass = SKUSpecGroupItem.class;
    }
}
