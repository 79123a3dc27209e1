/*
 * Pairs one theme activity's info with the click listener for its go action, with
 * ThemeActivityItem as the item view class.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.ThemeActivityInfo;

public class ThemeActivityItemEntity extends BaseListItemEntity {
    
    public ThemeActivityInfo themeActivity;
    
    public View.OnClickListener goListener;
    
    public ThemeActivityItemEntity() {
        itemViewClass = ThemeActivityItem.class;
    }
}
