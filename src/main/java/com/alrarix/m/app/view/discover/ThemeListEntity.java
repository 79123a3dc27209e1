/*
 * Wraps a Theme for a ThemeListItem row and sets its sortIndex to 8.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Theme;

public class ThemeListEntity extends ItemSpec {
    public Theme entity;

    public ThemeListEntity() {
        this.itemClass=ThemeListItem.class;
        
        sortIndex = 8;
    }
}
