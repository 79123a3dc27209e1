/*
 * Holds a submit key, coupon code and points amount so OrderBiz.calculateCoupon can queue a fee
 * recalculation. loadData runs OrderBiz.fetchCouponCalc with those values and returns its
 * OrderFee, or null when the response has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.OrderFee;
import com.alrarix.m.app.utils.DataLoader;

final class CalculateCouponTask implements DataLoader {
        final String submitKey;
        final String couponCode;
        final long integral;
        CalculateCouponTask(String submitKey, String couponCode, long integral) {
            this.submitKey = submitKey;
            this.couponCode = couponCode;
            this.integral = integral;
        }

        public OrderFee calculateCoupon() {
            return OrderBiz.fetchCouponCalc(submitKey, couponCode, integral);
        }

        @Override
        public Object loadData() {
            return calculateCoupon();
        }
    }
