/*
 * Cell model for a row of two products drawn by CMSLineTwoProductCell. Its constructor turns on
 * item spacing and style background.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.ProductItem;

public class CMSLineTwoProductItem extends StyledCell
{

    public ProductItem leftItem;
    public ProductItem rightItem;
    public CMSClickEvent leftEvent, rightEvent;
    public int rowIndex;
    public int selectedIndex = 0;
    public boolean selected;
    public int span;

    public CMSLineTwoProductItem()
    {
        this.useStyleBackground = true;
        this.useItemSpacing = true;
    }

    @Override
    protected UITableViewCell createCell(Context context)
    {
        return new CMSLineTwoProductCell(context);
    }

    /**
     * Fills one side with the product and its first event, which the left or right click listener
     * fires. The item must be non-null because getEvent is called on it.
     */
    public void bindItem(ProductItem item, boolean isLeft)
    {
        if (isLeft)
        {
            this.leftItem = item;
            this.leftEvent = item.getEvent(0);
        }
        else
        {
            this.rightItem = item;
            this.rightEvent = item.getEvent(0);
        }
    }

}
