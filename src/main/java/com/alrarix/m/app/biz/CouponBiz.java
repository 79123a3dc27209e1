/*
 * Runs coupon queries, each sending one blocking API request and converting the response model to
 * an entity. The public methods wrap their arguments in a task and pass it to request with the
 * common executor. Those tasks call the package-level query methods here. Missing response data
 * becomes an empty list, false or null, depending on the method.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.api.request.OrderCouponQueryRequest;
import com.alrarix.m.app.api.request.RandomRcvCardRequest;
import com.alrarix.m.app.api.request.ReceiveExCodeRequest;
import com.alrarix.m.app.api.request.UserCouponListRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.BagAndCardInfo;
import com.alrarix.m.app.entity.Coupon;
import com.alrarix.m.app.entity.CouponList;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.SaleItem;
import com.alrarix.m.app.model.BagEntry;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.CouponPage;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CouponBiz extends BaseBiz {
    public static void loadCouponDetail(String barCode, SimpleCallback callback) {
        request(callback, new CouponDetailTask(barCode), ExecutorHolder.commonExecutor);
    }

    public static void loadCouponUsable(String orderId, SimpleCallback callback) {
        request(callback, new CouponUsableTask(orderId), ExecutorHolder.commonExecutor);
    }

    public static void loadCoupons(CouponStatus status, SimpleCallback callback) {
        request(callback, new CouponStatusTask(status), ExecutorHolder.commonExecutor);
    }

    /**
     * The API flag isValid is 1 only for VALID; ALL and UNUSABLE both send -1 and are then told
     * apart by the status filter below.
     */
    static PagedList queryCouponsByStatus(CouponStatus status) {
        UserCouponListRequest couponListRequest = new UserCouponListRequest();
        couponListRequest.setIsValid(status == CouponStatus.VALID ? 1 : -1);
        ApiClient.getInstance().send(couponListRequest);
        CouponPage couponPage = couponListRequest.getData();
        PagedList pagedList = new PagedList();
        // results is never null, even when the page or its items are missing.
        pagedList.results = new ArrayList<>();
        if (couponPage != null) {
            if (couponPage.items != null) {
                for (com.alrarix.m.app.model.Coupon model : couponPage.items) {
                    // VALID keeps only UNUSED items, UNUSABLE keeps every other status, and ALL
                    // keeps everything. For one UNUSED item and two items of other statuses, VALID
                    // yields 1 coupon, UNUSABLE 2 and ALL 3.
                    if ((status == CouponStatus.VALID && !"UNUSED".equals(model.status)) || // 不可用券状态
                                (status == CouponStatus.UNUSABLE && "UNUSED".equals(model.status))) { // 可用券状态
                        continue;
                    }
                    Coupon coupon = new Coupon();
                    coupon.setValue(model);
                    pagedList.results.add(coupon);
                }
            }
        }
        return pagedList;
    }

    /**
     * A missing response counts as not usable; otherwise the data is cast to BooleanValue and its
     * value is returned.
     */
    static boolean checkCouponUsable(String orderId) {
        ReceiveExCodeRequest request = new ReceiveExCodeRequest(orderId);
        ApiClient.getInstance().send(request);
        // 结果是否可用
        return request.getData() == null ? false : ((BooleanValue) request.getData()).value;
    }

    /**
     * Returns null, not an empty object, when the response has no data, so callers must check for
     * null.
     */
    static BagAndCardInfo queryCouponDetail(String barCode) {
        RandomRcvCardRequest request = new RandomRcvCardRequest(barCode);
        ApiClient.getInstance().send(request);
        // 解析优惠券
        BagEntry data = request.getData();
        BagAndCardInfo detail = null;
        if (data != null) {
            detail = new BagAndCardInfo();
            detail.setValue(data);
        }
        return detail;
    }

    /**
     * The CouponSaleTask it queues returns the CouponList from querySaleItems.
     */
    public static void submitCouponSaleItems(List<SaleItem> saleItems, SimpleCallback callback) {
        request(callback, new CouponSaleTask(saleItems), ExecutorHolder.commonExecutor);
    }

    /**
     * A null saleItems sends an empty cart list instead of failing. Each item is converted with
     * convertToAPISaleItem and sent with the fixed channel value B2C_APP, and the method returns
     * null when there is no data.
     */
    static CouponList querySaleItems(List<SaleItem> saleItems) {
        List<com.alrarix.m.app.model.CartItem> apiSaleList = new ArrayList<>();
        if (saleItems != null) {
            for (SaleItem item : saleItems) {
                apiSaleList.add(item.convertToAPISaleItem());
            }
        }
        OrderCouponQueryRequest request = new OrderCouponQueryRequest(apiSaleList, "B2C_APP");
        ApiClient.getInstance().send(request);
        CouponList result = null;
        if (request.getData() != null) {
            result = new CouponList();
            result.setValue(request.getData());
        }
        return result;
    }
}
