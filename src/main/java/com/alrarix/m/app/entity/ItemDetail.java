/*
 * An item detail view built from the model ItemDetail, adding an image URL chosen by size and a
 * converted DetailNode in explain. When hotDataInfo is present, its price and stock override the
 * item's own values in the getters.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;

public class ItemDetail extends FieldCopyEntity {
    public long itemId;
    public long sellingPrice;
    public long originPrice; /* 原价 */
    public long originRetailPrice;/*零售价*/
    public String title;
    public String productForm;
    public String nationEnglishName;
    public long nationId;
    public String nationPic;
    public String nationName;
    public long brandId;
    public String brandName;
    public String brandLogo;
    public String goodsOrigin;
    public long goodsOriginId;
    public ItemStock hotDataInfo;
    public long starGoods;
    public long soldStock;
    public long actualPrice;
    public String subTitle;
    public String categoryNameList;
    public String currencySymbol;
    public String itemImageURL;    //商品图片，优先取大图
    public long referencePrice;    //原价
    public String frontCategoryNameList;  //面包屑目录
    public long levelOneCategoryId;
    public String levelOneCategoryName;
    public long shopNationId;      // 国家id
    public String shopNationPic;       // 国家图片
    public String shopId;
    public String shopName;       // 店铺名称
    public String tags;
    public String shopNationName;
    public long logisticsStart;
    public long logisticsEnd;
    public long skuId;
    public long commentSize;
    public DetailNode explain;
    public String shippingStartPointDesc;     //发货地点
    public String shopForeignName;// 店铺外文名
    public String shopShortName;// 店铺简称
    public long soldStockInOneMonth;
    /**
     * Returns hotDataInfo.referencePrice when hotDataInfo is set, else this item's referencePrice;
     * originPrice and originRetailPrice are not consulted.
     */
    public long getFinalOriginPrice() {
        if (hotDataInfo != null)
            return hotDataInfo.referencePrice;
        else
            return referencePrice;
    }

    /**
     * Follows the same rule for the selling price: hotDataInfo.sellingPrice wins over sellingPrice
     * when hotDataInfo is present.
     */
    public long getFinalSellingPrice() {
        if (hotDataInfo != null)
            return hotDataInfo.sellingPrice;
        else
            return sellingPrice;
    }

    /**
     * The item is sold out only when hotDataInfo exists and its stock is exactly 0; with no
     * hotDataInfo it counts as available.
     */
    public boolean isSoldOut() {
        if (hotDataInfo != null && hotDataInfo.getStock() == 0)
            return true;
        else
            return false;
    }

    /**
     * The base setValue runs first, then extra fields are added only for the model ItemDetail,
     * written with its full name because its simple name matches this class.
     */
    @Override
    public void setValue(Object model) {
        super.setValue(model);
        if( model instanceof com.alrarix.m.app.model.ItemDetail) {
            com.alrarix.m.app.model.ItemDetail item = (com.alrarix.m.app.model.ItemDetail) model;
            if( item.itemImage != null ) {
                // TextUtils.isEmpty treats null and empty alike, so the first non-empty of big,
                // mid and thumb wins: with big empty and mid set, mid is used. With all three
                // empty, itemImageURL is left as it was.
                if(!TextUtils.isEmpty(item.itemImage.bigImgUrl) )
                    this.itemImageURL = item.itemImage.bigImgUrl;
                else if(!TextUtils.isEmpty(item.itemImage.midImgUrl) )
                    this.itemImageURL = item.itemImage.midImgUrl;
                else if(!TextUtils.isEmpty(item.itemImage.thumbImgUrl) )
                    this.itemImageURL = item.itemImage.thumbImgUrl;
            }
            if (item.explain != null) {
                DetailNode node = new DetailNode();
                node.setValue(item.explain);
                this.explain = node;
            }
        }
    }
}
