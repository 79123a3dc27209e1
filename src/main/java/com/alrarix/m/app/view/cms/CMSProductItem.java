/*
 * Data for one recent-product tile read by CMSRecentProductAdapter. buyingItem supplies image,
 * name and prices, and imgResId gives a fallback local image.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.entity.ProductItem;

public class CMSProductItem extends FieldCopyEntity
{
    public CMSClickEvent      mCmsEvent;
    public ProductItem        buyingItem;
    public boolean            isPureImgItem = false;                 // 不显示文字
    public int                imgResId;
    public long itemId;
}
