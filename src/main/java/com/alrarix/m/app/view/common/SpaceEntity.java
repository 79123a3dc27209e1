/*
 * Spacer row for SpaceItem, with height defaulting to 40, a visibility flag and sort index 4.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.ItemSpec;

/**
 * 占位条目
 *
 */
public class SpaceEntity extends ItemSpec {
    
    public SpaceEntity() {
        itemClass = SpaceItem.class;
        height = 40;
        sortIndex = 4;
    }

    public int height;
    public boolean visible;
}
