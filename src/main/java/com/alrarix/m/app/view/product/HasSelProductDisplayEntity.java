/*
 * Holds a first text, the right-side second text and an item click listener for one common view.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseCommonViewEntity;

public class HasSelProductDisplayEntity extends BaseCommonViewEntity {

    public String firstContent;

    /** TextView右侧显示的文字（例如：已选中颜色分类 XXXXX） */
    public String secondContent;

    public View.OnClickListener onItemClickListener;

}
