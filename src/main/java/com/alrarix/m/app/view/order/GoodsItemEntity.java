/*
 * Holds the image URL, name, spec, price text and bought count of one ordered good for a GoodsItem
 * row.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.BaseListItemEntity;

public class GoodsItemEntity extends BaseListItemEntity {

    // 图片Url
    public String imgUrl;
    
    // 商品名称
    public String goodsName;

    // 规格
    public String specifications;
    
    // 价格
    public String price;
    
    // 购买数量
    public long count;

    public GoodsItemEntity() {
        itemViewClass = GoodsItem.class;
    }
}
