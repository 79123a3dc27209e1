/*
 * Holder for a comment footer row: its text, an image list and the click listener for the row.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import java.util.List;

import com.alrarix.m.app.base.BaseSerializable;

public class ProductCommentFooterItem extends BaseSerializable {
    public String text;
    public List images;
    public View.OnClickListener clickListener;
}
