/*
 * Cell model for a grid of image-and-text tiles drawn by CMSImgTextCell. It carries the column
 * count, floor style, border settings and tile entries, and its constructor turns on style
 * background.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.FloorStyle;

import java.util.List;

public class CMSImgTextItem extends StyledCell
{

    public int         columns;
    public FloorStyle style;
    public boolean borderHidden;
    public int borderWidth;
    public List<CMSImgTextEntry>        items;

    @Override
    protected UITableViewCell createCell(Context context)
    {
        return new CMSImgTextCell(context);
    }

    public CMSImgTextItem()
    {
        this.useStyleBackground = true;
    }

}
