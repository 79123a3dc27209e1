/*
 * List row data for IconTitleItem: title, icon resource id, prompt text and a flag hiding the
 * right arrow.
 */
package com.alrarix.m.app.view.common;

import android.widget.TextView;

import com.alrarix.m.app.base.BaseListItemEntity;

public class IconTitleItemEntity extends BaseListItemEntity {

    public String mTitle;
    public int mIconId;
    public boolean mHiddenRightArrow;
    public String mPrompt;

    public IconTitleItemEntity() {
        itemViewClass = IconTitleItem.class;
    }

    public void paseCusTextView(TextView prompt_tv) {
    }

}
