/*
 * Holds a want count that starts at zero, whether wanting is allowed, and the want click listener
 * for a ThemeProductWantItem row.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;

public class ThemeProductWantItemEntity extends BaseListItemEntity {
    
    public int wantCount = 0;
    
    public boolean canWant;
    
    public View.OnClickListener wantListener;
    
    public ThemeProductWantItemEntity() {
        itemViewClass = ThemeProductWantItem.class;
    }

}
