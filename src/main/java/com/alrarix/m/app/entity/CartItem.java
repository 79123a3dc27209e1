/*
 * Turns a GoodsItem into one cart row: it copies the prices, takes the first image, limit text and
 * promotion type, and builds a CartItemStatus in refreshGoodItem that CartPromotionGroup shares
 * with its group and the cart for selection and grouping.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.GoodsItem;
import com.alrarix.m.app.model.LimitDesc;
import com.alrarix.m.app.model.Promotion;

public class CartItem extends FieldCopyEntity {

    public String itemId;
    public String mainItemId;
    public String groupKey;
    public String image; // 缩略图
    public String title;
    public String promotionType;
    public String promotionInfo;   //优惠类型
    public String limitDesc;   // 限购描述
    public int quantity;
    public int limitQuantity;
    public int canUseActivityPrice;// 活动购是否使用活动价
    public long activityPrice;    // 限购时候的价格
    public long price;
    public long perTotalPrice;
    public int canAddNum; // 是否可以增加数量
    public int isSelected;
    public int stock;
    public int activityStock;
    public boolean isValid;
    public CartItemStatus refreshGoodItem;
    public boolean isFirst;

    public CartItem() {
    }

    /**
     * Each list field keeps only its first element, and the first image is cast to String.
     */
    public CartItem(GoodsItem goodsItem) {
        setValue(goodsItem);
        if (goodsItem.images != null && goodsItem.images.size() > 0) {
            image = (String) goodsItem.images.get(0);
        }
        price = goodsItem.price;
        perTotalPrice = goodsItem.perTotalPrice;
        activityPrice = goodsItem.activityPrice;
        refreshGoodItem = new CartItemStatus();
        refreshGoodItem.selected = goodsItem.isSelected;
        refreshGoodItem.itemId = goodsItem.itemId;
        // isFirst starts false; ShoppingCart sets it on the first item of the first group.
        isFirst = false;
        // The main item of a set keeps its own groupKey, while other members use mainItemId as the
        // key: itemId "7" with mainItemId "3" gets groupKey "3". A null mainItemId leaves groupKey
        // null.
        if (goodsItem.mainItemId != null) {
            if (goodsItem.itemId.contentEquals(goodsItem.mainItemId)) {
                refreshGoodItem.groupKey = goodsItem.groupKey;
            } else {
                refreshGoodItem.groupKey = goodsItem.mainItemId;
            }
        }
        refreshGoodItem.valid = goodsItem.isValid;
        refreshGoodItem.canAddNum = goodsItem.canAddNum;
        if (goodsItem.limitDescList.size() > 0) {
            limitDesc = ((LimitDesc) goodsItem.limitDescList.get(0)).desc;
        }
        if (goodsItem.promotionInfo != null && goodsItem.promotionInfo.promotionList != null
                && goodsItem.promotionInfo.promotionList.size() > 0) {
            // promotionInfo holds only the first promotion's type string.
            promotionInfo = ((Promotion) goodsItem.promotionInfo.promotionList.get(0)).type;
        }
    }
}
