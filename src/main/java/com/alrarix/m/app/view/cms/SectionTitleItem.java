/*
 * Model for a section title row with a title, subtitle, "more" text and a link event. It is
 * rendered by CMSSectionTitleCell with a cell height of 32.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;

public class SectionTitleItem extends StyledCell {

    public SectionTitleItem() {
        styleEnabled = true;
        cellHeight = 32;
    }

    public String title;
    public String subTitle;
    public String moreText;
    public CMSLinkEvent clickEvent;

    {
        // The instance initializer gives each item its own link event, so the click listeners call
        // it without a null check unless a caller replaces it.
        clickEvent = new CMSLinkEvent();
    }

    @Override
    protected UITableViewCell createCell(Context mContext) {
        return new CMSSectionTitleCell(mContext);
    }

}
