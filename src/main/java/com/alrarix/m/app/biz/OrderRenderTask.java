/*
 * Holds the checkout inputs for OrderBiz.renderOrder. loadData calls fetchRenderOrder and returns
 * its result Map, keyed by strings such as "OrderRender" and "avilableCoupon"; which entries are
 * present depends on what the server returned.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.SaleItem;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;
import java.util.Map;

final class OrderRenderTask implements DataLoader {
        final List<SaleItem> items;
        final com.alrarix.m.app.entity.ReceiverAddress address;
        final String couponCode;
        final long integral;
        /**
         * Set from autoSelCoupon: when true and the given coupon is not among the available ones,
         * fetchRenderOrder picks the highest-priced available coupon.
         */
        final boolean useCoupon;

        OrderRenderTask(List<SaleItem> items, com.alrarix.m.app.entity.ReceiverAddress address, String couponCode, long integral, boolean autoSelCoupon) {
            this.items = items;
            this.address = address;
            this.couponCode = couponCode;
            this.integral = integral;
            this.useCoupon = autoSelCoupon;
        }

        public Map renderOrder() {
            return OrderBiz.fetchRenderOrder(items, address, couponCode, integral, useCoupon);
        }

        @Override
        public Object loadData() {
            return renderOrder();
        }
    }
