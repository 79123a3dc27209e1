/*
 * Static queries over a SaleInfo for the product detail screen: which promotion type applies,
 * whether several SKU spec tuples exist, the current stock, free postage, and the seckill phase.
 * getSecKillState builds on getActivityType and compares server-adjusted time with the item's
 * hotDataInfo window. Most methods return a neutral value (null, 0 or false) when the current item
 * data is missing.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.B2cActivity;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.view.product.ProductType;

import java.util.Iterator;
import java.util.List;

public class ProductDetailHelper {

    public static ProductType getActivityType(final SaleInfo saleInfo) {
        ProductType type = null;
        if (saleInfo != null && saleInfo.getCurrentItemInfo() != null && saleInfo.getCurrentItemInfo().activityInfoList != null) {
            // The first SECKILL or FLASH entry in list order wins; for activity types
            // [POSTAGE_FREE, FLASH, SECKILL] the result is flash.
            for (B2cActivity activity : saleInfo.getCurrentItemInfo().activityInfoList) {
                if ("SECKILL".equalsIgnoreCase(activity.activityType)) {
                    type = ProductType.sec;
                    break;
                } else if ("FLASH".equalsIgnoreCase(activity.activityType)) {
                    type = ProductType.flash;
                    break;
                }
            }

            // A timed promotion without an explicit activity counts as a flash sale
            ItemStock hotInfo = saleInfo.getCurrentItemInfo().hotDataInfo;
            if (type == null && hotInfo != null && hotInfo.isPromotion && hotInfo.endTime > 0) {
                type = ProductType.flash;
            }
        }

        return type;
    }

    public static boolean hasMultipleSkus(final SaleInfo saleInfo) {
        // True only for two or more tuples; a null list or a single tuple yields false.
        List<?> specImageSpecTuples = saleInfo.saleInfo.saleSkuSpecTupleList;
        return (specImageSpecTuples != null && specImageSpecTuples.size() > 1);
    }

    public static int getStock(final SaleInfo saleInfo) {
        int stock = 0;
        if (saleInfo != null && saleInfo.getCurrentItemInfo() != null && saleInfo.getCurrentItemInfo().hotDataInfo != null) {
            stock = saleInfo.getCurrentItemInfo().hotDataInfo.getStock();
        }
        return stock;
    }

    public static boolean hasFreePostage(final SaleInfo saleInfo) {

        boolean hasFreePostage = false;

        // The do-while(false) acts as a breakable block: when data is missing it breaks out and
        // the method returns false.
        do {
            if (saleInfo == null || saleInfo.getCurrentItemInfo() == null
                    || saleInfo.getCurrentItemInfo().activityInfoList == null) {
                break;
            }

            Iterator<B2cActivity> iterator = saleInfo.getCurrentItemInfo().activityInfoList.iterator();
            while (iterator.hasNext()) {
                B2cActivity activity = iterator.next();
                if ("POSTAGE_FREE".equalsIgnoreCase(activity.activityType)) {
                    hasFreePostage = true;
                    break;
                }
            }

        } while (false);

        return hasFreePostage;
    }

    public static SecKillActivityState getSecKillState(final SaleInfo saleInfo) {
        SecKillActivityState state = null;
        if (saleInfo != null && saleInfo.getCurrentItemInfo() != null && saleInfo.getCurrentItemInfo().hotDataInfo != null) {
            ItemStock hotInfo = saleInfo.getCurrentItemInfo().hotDataInfo;
            // A non-seckill item, including a flash sale or an item with no activity, gets None
            // rather than null.
            if (getActivityType(saleInfo) != ProductType.sec) {
                state = SecKillActivityState.SecKillActivityStateNone;
            } else {
                long startTime = hotInfo.startTime;
                long endTime = hotInfo.endTime;
                // Sold out is judged by getMaxBuyCount(), not by the hotDataInfo stock.
                boolean soldOut = hotInfo.getMaxBuyCount() <= 0;
                // Local time corrected by the server time offset
                long currentTime = System.currentTimeMillis() + ApiClient.getInstance().getTimeOffset();

                // ComeInSoon is the default, and the comparisons are strict. With start 1000 and
                // end 2000, a current time of 1000 stays ComeInSoon. A time of 1500 gives
                // InProgress, or SoldOut when getMaxBuyCount() is 0 or less. A time of 2000 or
                // later gives Finished.
                state = SecKillActivityState.SecKillActivityStateComeInSoon;
                if (currentTime > startTime && currentTime < endTime && !soldOut) {
                    state = SecKillActivityState.SecKillActivityStateInProgress;
                } else if (currentTime > startTime && currentTime < endTime && soldOut) {
                    state = SecKillActivityState.SecKillActivityStateSoldOut;
                } else if (currentTime >= endTime) {
                    state = SecKillActivityState.SecKillActivityStateFinished;
                }

            }
        }
        return state;
    }
}
