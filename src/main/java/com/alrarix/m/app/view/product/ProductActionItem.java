/*
 * Plain holder for an action row: title, subtitle, action label and the click listener fired for
 * it.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseSerializable;

public class ProductActionItem extends BaseSerializable {
    public String title;
    public String subtitle;
    public String actionText;
    public View.OnClickListener clickListener;
}
