/*
 * Builds the cart view from a CartInfo: it wraps each scope group as a CartPromotionGroup, gathers
 * every item's CartItemStatus into one cart-wide goodStatus list, and keeps the fee breakdown in
 * feeItemInfo. These are the same status objects the groups and items hold, so selection changes
 * made through a group also show in the cart list. After the groups are added, invalid groups are
 * moved back, and then the first group and its first item are marked.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.CartInfo;
import com.alrarix.m.app.model.GroupPromotion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCart extends FieldCopyEntity {
    public long errorCode;
    public int canOrder; //标示当前购物车是否有可购买商品
    public int totalNum;
    public int selectNum;  //	已选中的商品数量
    public String errorDesc;
    public int limitGoodsNum;
    public int limitAmount;
    public int reduceFee;
    public PagedList itemGroupEntity; /* 支持promotion分组 */
    public List goodStatus;
    public CartFeeInfo feeItemInfo;
    public static final int SHOPCART_NOPRICE_ERROR_15000700 = 15000700;
    public ShoppingCart(CartInfo cartInfo) {
        setValue(cartInfo);

        // For the SHOPCART_NOPRICE_ERROR_15000700 code, the description is dropped, so errorDesc
        // is null in that case.
        if (errorCode == SHOPCART_NOPRICE_ERROR_15000700) {
            errorDesc = null;
        }
        itemGroupEntity = new PagedList();
        itemGroupEntity.results = new ArrayList();
        goodStatus = new ArrayList();
        // cartInfo.cartFeeItem must be non-null, since CartFeeInfo reads its lists.
        feeItemInfo = new CartFeeInfo(cartInfo.cartFeeItem);

        if (cartInfo.scopeGroups != null && cartInfo.scopeGroups.size() > 0) {
            Iterator iter = cartInfo.scopeGroups.iterator();
            while (iter.hasNext()) {
                GroupPromotion item = (GroupPromotion) iter.next();
                addGroup(item);
            }
        }
        // Sorting runs before marking so that isFirst lands on whichever group sits at index 0
        // after the reorder.
        sortInvalidGroups();
        markFirstItems();

        reduceFee = feeItemInfo.discountFee;
    }

    private void markFirstItems() {
        /* 标记第一个分组及其第一件商品 */
        if (itemGroupEntity.results != null && itemGroupEntity.results.size() > 0) {
            ((CartPromotionGroup) itemGroupEntity.results.get(0)).isFirst = true;
            if (((CartPromotionGroup) itemGroupEntity.results.get(0)).goodListEntity.results != null && ((CartPromotionGroup) itemGroupEntity.results.get(0)).goodListEntity.results.size() > 0) {
                ((CartItem)(((CartPromotionGroup) itemGroupEntity.results.get(0)).goodListEntity.results.get(0))).isFirst = true;
            }
        }
    }

    private void addGroup(GroupPromotion item) {
        CartPromotionGroup cartPromotionGroup = new CartPromotionGroup(item);
        itemGroupEntity.results.add(cartPromotionGroup);
        goodStatus.addAll(cartPromotionGroup.goodStatus);
    }

    /**
     * Walks the groups once. For each invalid group i, it looks for the first later group j that
     * is valid, or that is an invalid DISCOUNT, NYRX or MIX_DISCOUNT group, then swaps the two and
     * ends that search; later invalid groups of other types are skipped over.
     */
    private void sortInvalidGroups() {
        // 将无效组及其之前失效组排到有效优惠组之后
        int count = itemGroupEntity.results.size();
        for (int i = 0; i < count; i ++) {
            if (!((CartPromotionGroup)itemGroupEntity.results.get(i)).isValid) {
                CartPromotionGroup obj = (CartPromotionGroup)itemGroupEntity.results.get(i);
                for (int j = i+1; j < count; j ++) {
                    if ( (!((CartPromotionGroup)itemGroupEntity.results.get(j)).isValid) && (
                            (!((CartPromotionGroup)itemGroupEntity.results.get(j)).promotionType.equals("DISCOUNT")) &&
                                    (!((CartPromotionGroup)itemGroupEntity.results.get(j)).promotionType.equals("NYRX")) &&
                                    (!((CartPromotionGroup)itemGroupEntity.results.get(j)).promotionType.equals("MIX_DISCOUNT"))
                    )
                            ) {
                        continue;
                    } else {
                        // These remove and add steps amount to a swap: with [A invalid, B invalid
                        // UNKNOW, C valid], i is 0 and j is 2, giving [C, B, A].
                        itemGroupEntity.results.remove(i);
                        itemGroupEntity.results.add(i, itemGroupEntity.results.get(j-1));
                        itemGroupEntity.results.remove(j);
                        itemGroupEntity.results.add(j, obj);
                        break;
                    }
                }
            }
        }
    }
}
