/*
 * Holds the result of submitting an order for confirmation. setValue converts an OrderSubmitResult
 * into fee, package, fixed-goods and coupon entities, and parses the activity description JSON
 * into a private map of promotion messages. The other methods read this state afterwards.
 * getAllGoodsCount and getAvailableSaleItems walk the packages and their goods, and the two
 * message getters look up keys in the promotion map, so they find text only after setValue has run
 * with such a result.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.frame.StringUtil;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.OrderGoodsItem;
import com.alrarix.m.app.model.OrderPackageItem;
import com.alrarix.m.app.model.OrderSubmitResult;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderConfirmation extends FieldCopyEntity {
    public boolean flag;
    public PriceBreakdown orderFeeItem;
    
    public List<OrderPackage> orderPackageItemList;
    // 固定产品列表
    public List invariableGoodsItemList;
    public String errorDes;
    public String submitKey;
    // 可用优惠券列表
    public CouponList orderCouponItem;
    // 可用积分
    public long integral;
    // 积分换算金额系数
    public long proportion;
    // 促销活动说明
    public String activityDescription;
    
    /**
     * Promotion texts keyed by message name, built from activityDescription in setValue. It stays
     * null before that, and in that case the getters pass null to StringUtil.nullToEmpty.
     */
    private Map promotionMessages;
    
    /**
     * 商品总件数
     */
    public int getAllGoodsCount() {
        int result = 0;
        if (orderPackageItemList != null) {
            int goodsCount;
            for (Object obj : orderPackageItemList) {
                OrderPackage orderPackage = (OrderPackage) obj;
                if (orderPackage.orderGoodsItemList != null) {
                    for (Object objGoods : orderPackage.orderGoodsItemList) {
                        OrderGoods orderGoods = (OrderGoods) objGoods;
                        goodsCount = (int) orderGoods.quantity;
                        // A quantity of 0 counts as 1, so a package with quantities 2 and 0 adds 3
                        // to the total.
                        if (goodsCount == 0) {
                            goodsCount = 1;
                        }
                        result += goodsCount;
                    }
                }
            }
        }
        return result;
    };

    /**
     * 当前包裹下可用的商品信息。
     */
    public List getAvailableSaleItems() {
        List saleItems = new ArrayList();
        if (orderPackageItemList != null) {
            for (Object packgeObj : orderPackageItemList) {
                OrderPackage orderPackage = (OrderPackage) packgeObj;
                if (orderPackage.orderGoodsItemList != null) {
                    for (Object goodsObj : orderPackage.orderGoodsItemList) {
                        OrderGoods orderGoods = (OrderGoods) goodsObj;
                        SaleItem saleItem = new SaleItem();
                        saleItem.itemId = Long.toString(orderGoods.itemId);
                        saleItem.skuId = Long.toString(orderGoods.skuId);
                        // The price is converted by TextFormatUtils.toCents and narrowed to int,
                        // because SaleItem.price holds cents. Unlike getAllGoodsCount, a zero
                        // quantity stays 0 here.
                        saleItem.price = (int)TextFormatUtils.toCents(orderGoods.price);
                        saleItem.num = (int)orderGoods.quantity;
                        saleItems.add(saleItem);
                    }
                }
            }
        }
        return saleItems;
    }
    
    public String getFirstOrderDiscountMessage() {
        if (promotionMessages == null) {
            return StringUtil.nullToEmpty(null);
        } else {
            // Returns the entry stored under FIRST_ORDER. It goes through StringUtil.nullToEmpty
            // both when the map is null and when the key is absent.
            return StringUtil.nullToEmpty((String) promotionMessages.get("FIRST_ORDER"));
        }
    }
    
    public String getPostageMessage() {
        if (promotionMessages == null) {
            return StringUtil.nullToEmpty(null);
        } else {
            return StringUtil.nullToEmpty((String) promotionMessages.get("POSTAGE_FREE"));
        }
    }

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof OrderSubmitResult) {
            OrderSubmitResult orderSubmitResult = (OrderSubmitResult) v;

            // orderFeeItem
            PriceBreakdown lOrderFeeItem = new PriceBreakdown();
            lOrderFeeItem.setValue(orderSubmitResult.orderFeeItem);
            orderFeeItem = lOrderFeeItem;

            // Packages and fixed goods are rebuilt into fresh lists, which stay empty when the
            // result's list is null. A repeated call therefore drops earlier entries.
            List lOrderPackageItemList = new ArrayList();
            if (orderSubmitResult.orderPackageItemList != null) {
                for (Object orderPackageItemObj : orderSubmitResult.orderPackageItemList) {
                    OrderPackageItem orderPackageItem = (OrderPackageItem) orderPackageItemObj;
                    OrderPackage lOrderPackageItem = new OrderPackage();
                    lOrderPackageItem.setValue(orderPackageItem);
                    lOrderPackageItemList.add(lOrderPackageItem);
                }
            }
            orderPackageItemList = lOrderPackageItemList;

            List lInvariableGoodsItemList = new ArrayList();
            if (orderSubmitResult.invariableGoodsItemList != null) {
                for (Object obj : orderSubmitResult.invariableGoodsItemList) {
                    OrderGoodsItem goodsItem = (OrderGoodsItem) obj;
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.setValue(goodsItem);
                    lInvariableGoodsItemList.add(orderGoods);
                }
            }
            invariableGoodsItemList = lInvariableGoodsItemList;

            // couponItem
            CouponList lOrderCouponItem = new CouponList();
            if (orderSubmitResult.orderCouponItem != null) {
                lOrderCouponItem.setValue(orderSubmitResult.orderCouponItem);
                orderCouponItem = lOrderCouponItem;
            }
            
            // The map is built fresh and assigned even when there is no description, so earlier
            // messages are cleared.
            Map promotionMessageMap = new HashMap();
            if (orderSubmitResult.activityDescription != null) {
                activityDescription = orderSubmitResult.activityDescription.value;
                if (activityDescription != null) {
                    try {
                        // If the JSON has a "value" field that itself holds JSON, the inner object
                        // is read instead. For example, {"value":"{\"POSTAGE_FREE\":\"text\"}"}
                        // yields the key POSTAGE_FREE. Otherwise the outer object's keys are read.
                        JSONObject jsonObject = new JSONObject(activityDescription);
                        try {
                            String valueString = jsonObject.getString("value");
                            if (valueString != null) {
                                JSONObject valueObject = new JSONObject(valueString);
                                if (valueObject != null) {
                                    jsonObject = valueObject;
                                }
                            }
                        } catch (Throwable e) {
                        }
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (key != null) {
                                try {
                                    String value = jsonObject.getString(key);
                                    // Empty values are skipped. A key whose read throws is dropped
                                    // without stopping the loop.
                                    if (!TextUtils.isEmpty(value)) {
                                        promotionMessageMap.put(key, value);
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            promotionMessages = promotionMessageMap;
        }

    }

}
