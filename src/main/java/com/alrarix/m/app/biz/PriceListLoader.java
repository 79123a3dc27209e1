/*
 * DataLoader returning ProductCartBiz.fetchPriceList's paged goods list, or null when the response
 * is empty.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class PriceListLoader implements DataLoader {

    @Override
    public Object loadData() {
        return ProductCartBiz.fetchPriceList();
    }
}
