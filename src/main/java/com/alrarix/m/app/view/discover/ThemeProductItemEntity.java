/*
 * Wraps one theme product's info together with the listener for its buy button, with
 * ThemeProductItem as the row's item view class.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.ThemeProductInfo;

public class ThemeProductItemEntity extends BaseListItemEntity {

    public ThemeProductInfo productInfo;
    
    public View.OnClickListener buyButtonOnClickListener;

    public ThemeProductItemEntity() {
        itemViewClass = ThemeProductItem.class;
    }
}
