/*
 * Cell model for one row of images drawn by CMSImgsHorizontalLineCell. Builders call bindItem once
 * per data item and fill events by column index; columnCount starts at 1 until a CountInfo sets
 * it.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.CountInfo;
import com.alrarix.m.app.entity.ImageBanner;

import java.util.ArrayList;
import java.util.List;

public class CMSImgsHorizontalLineItem extends StyledCell
{
    public int                      border;
    public int                      backgroundColor;
    public List<CMSImgsLineImage>   images      = new ArrayList();
    public int                      columnCount = 1;
    public boolean                  hasExtra    = false;
    public boolean                  isHeadImage;
    public CMSClickEvent[]          events;

    @Override
    protected UITableViewCell createCell(Context context)
    {
        return new CMSImgsHorizontalLineCell(context);
    }
    public CMSImgsHorizontalLineItem()
    {
       useStyleBackground = true;
    }

    /**
     * A CountInfo sets columnCount, and an ImageBanner appends one image with height and width
     * truncated to int. An item of both types does both, and any other item is ignored. Images
     * pile up across calls and are never cleared here.
     */
    public void bindItem(CmsItem item)
    {
        if (item instanceof CountInfo)
        {
            this.columnCount = ((CountInfo) item).count;
        }
        if (item instanceof ImageBanner)
        {
            ImageBanner itemImg = (ImageBanner) item;
            CMSImgsLineImage img = new CMSImgsLineImage(this, itemImg.link, itemImg.imgUrl,
                    (int) itemImg.imageHeight, (int) itemImg.imageWidth);
            this.images.add(img);
        }
    }
}
