/*
 * Holder for a section title row and the listener fired when it is clicked.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseSerializable;

public class ProductTitleItem extends BaseSerializable {
    public String title;
    public View.OnClickListener clickListener;
}
