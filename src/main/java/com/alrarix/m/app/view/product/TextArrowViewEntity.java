/*
 * Holds a name and an item click listener for one text-and-arrow common view.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseCommonViewEntity;

public class TextArrowViewEntity extends BaseCommonViewEntity {

    public View.OnClickListener onItemClickListener;
    
    public String name;

}
