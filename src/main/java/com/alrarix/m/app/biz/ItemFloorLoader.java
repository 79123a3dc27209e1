/*
 * Forwards keyword and value as configPageName and couponId to buildItemFloor. The result is a
 * BagAndCardInfo, or null when the coupon response carries no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemFloorLoader implements DataLoader {

    final String keyword;

    final long value;

    ItemFloorLoader(String keyword, long value) {
        this.keyword = keyword;
        this.value = value;
    }

    public com.alrarix.m.app.entity.BagAndCardInfo buildFloor() {
        return ActivityBiz.buildItemFloor(keyword, value);
    }


    @Override
    public Object loadData() {
        return buildFloor();
    }
}
