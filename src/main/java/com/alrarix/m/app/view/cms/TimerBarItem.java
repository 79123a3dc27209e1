/*
 * Model for a countdown banner row. bindData copies a BannerInfo's end time, link, image, names
 * and item id into the ProductItem that CMSTimerBarCell displays.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.BannerInfo;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.ProductItem;

public class TimerBarItem extends StyledCell {

    public ProductItem goods;

    public TimerBarItem() {
        // A fresh product means goods is set before bindData first runs.
        goods = new ProductItem();
        this.styleEnabled = true;
    }

    @Override
    protected UITableViewCell createCell(Context mContext) {
        return new CMSTimerBarCell(mContext);
    }

    public void bindData(CmsItem item) {
        // An item that is not a BannerInfo throws ClassCastException, which is not caught here.
        BannerInfo banner = (BannerInfo) item;

        goods.endTime = banner.endTime;
        goods.h5link = banner.h5link;
        goods.imgUrl = banner.imgUrl;
        // The id arrives as a string. If parsing fails, the error is printed, itemId keeps its old
        // value, and the remaining fields are still copied.
        try {
            goods.itemId = Integer.parseInt(banner.itemId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        goods.name = banner.name;
        goods.subName = banner.subName;
    }

}
