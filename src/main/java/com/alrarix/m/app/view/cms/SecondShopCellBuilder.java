/*
 * Builds cells for a floor with two data groups. The first group's first banner becomes a head
 * image line, and the second group's products go into one horizontal product list. Top and bottom
 * section cells wrap them, and every cell carries the first group's hash code as its group id. A
 * failure returns an empty list.
 */
package com.alrarix.m.app.view.cms;

import android.text.TextUtils;

import com.alrarix.app.R;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ImageBanner;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondShopCellBuilder {

    /**
     * A floor with fewer than two groups makes get(1) throw, and that ends here as an empty list.
     */
    public static List build(Floor mFloor) {
        try {
            return buildCells(mFloor);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    @SuppressWarnings("unchecked")
    private static List buildCells(Floor mFloor) {
        List cells = new ArrayList();
        FloorDataGroup group1 = (FloorDataGroup) mFloor.subMDatas.get(0);
        FloorDataGroup group2 = (FloorDataGroup) mFloor.subMDatas.get(1);

        final int floorHashCode = group1.hashCode();
        // 对顶部区域进行绑定渲染
        cells.addAll(CMSSectionHeaders.buildTopSection(mFloor, floorHashCode));

        // Stays null when the first group has no banner, and that also suppresses the trailing
        // "more" item.
        CMSImgsHorizontalLineItem productImageItem = null;

        // 第一组数据：特卖图片
        if (group1 != null && group1.datas != null && group1.datas.size() > 0) {
            productImageItem = new CMSImgsHorizontalLineItem();
            productImageItem.applyStyle(mFloor.style);

            // The single event slot is filled only when the banner has actions; otherwise it stays
            // null.
            productImageItem.events = new CMSClickEvent[1];

            ImageBanner data = (ImageBanner) group1.datas.get(0);

            productImageItem.columnCount = 1;
            productImageItem.bindItem(data);

            if (data.hasActions()) {
                productImageItem.events[0] = data.getEvent(0);
            }
            productImageItem.groupId = floorHashCode;
            productImageItem.hasExtra = true;
            productImageItem.isHeadImage = true;
            cells.add(productImageItem);
        }

        // When the second group is missing or empty, no product list is added, but the top and
        // bottom sections are still emitted.
        if (group2 != null && group2.datas != null && group2.datas.size() > 0) {
            // 特卖项绑定
            CMSHproductsListItem shopItems = new CMSHproductsListItem();
            shopItems.items = new ArrayList();

            // Null entries, entries that are not ProductItem, and products typed LINK or IMG are
            // left out. Every other product becomes one CMSProductItem that carries its first
            // event.
            for (Iterator iter = group2.datas.iterator(); iter.hasNext(); ) {
                CmsItem item = (CmsItem) iter.next();

                if (item != null && item instanceof ProductItem) {
                    // 跳过 LINK 和 IMG 类型
                    ProductItem product = (ProductItem) item;
                    if ("LINK".equals(product.type) || "IMG".equals(product.type)) {
                        continue;
                    }

                    CMSProductItem itemU = new CMSProductItem();
                    itemU.buyingItem = product;
                    itemU.itemId = product.itemId;
                    itemU.mCmsEvent = product.getEvent(0);

                    shopItems.items.add(itemU);
                }
            }

            // 图片有链接时，在末尾追加“更多”图片项
            if (productImageItem != null && productImageItem.images != null
                    && productImageItem.images.size() > 0) {
                // The "more" item reuses the link of the head item's first image. It is built
                // whenever the head item holds images but is appended only when that link is
                // non-empty, so a head image with an empty link adds no "more" item.
                CMSProductItem imgItem = new CMSProductItem();
                imgItem.imgResId = R.drawable.img_more;

                CMSLinkEvent event = new CMSLinkEvent();
                event.linkURL = ((CMSImgsLineImage) productImageItem.images.get(0)).link;
                imgItem.mCmsEvent = event;
                imgItem.isPureImgItem = true;
                if (!TextUtils.isEmpty(event.linkURL)) {
                    shopItems.items.add(imgItem);
                }
            }

            shopItems.groupId = floorHashCode;
            shopItems.applyStyle(mFloor.style);
            cells.add(shopItems);
        }


        // 对底部区域进行绑定渲染
        cells.addAll(CMSSectionHeaders.buildBottomSection(mFloor, floorHashCode));
        return cells;
    }
}
