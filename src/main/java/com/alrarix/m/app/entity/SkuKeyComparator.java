/*
 * Orders spec ids by plain String.compareTo, so "10" sorts before "9"; ProductSale uses it so keys
 * do not depend on selection order.
 */
package com.alrarix.m.app.entity;

import java.util.Comparator;

class SkuKeyComparator implements Comparator<Object> {

    final ProductSale sale;

    SkuKeyComparator(ProductSale sale) {
        super();
        this.sale = sale;
    }

    public int compareKeys(String key1, String key2) {
        return key1.compareTo(key2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareKeys((String) o1, (String) o2);
    }
}
