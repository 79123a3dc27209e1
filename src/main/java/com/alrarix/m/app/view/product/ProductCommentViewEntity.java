/*
 * Serializable set of display fields for a product comment block: header texts, a count and mode
 * that default to zero, an optional click listener, and one comment's author, rating and content.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseSerializable;

public class ProductCommentViewEntity extends BaseSerializable {
    public String title;
    public String subtitle;
    public String label;
    public String detail;
    public String hint;
    public int count = 0;
    public int mode = 0;
    public View.OnClickListener clickListener;
    public String content;
    public String date;
    public String nickName;
    public String praiseRate;
    public int rating;
    public String avatarUrl;
}
