/*
 * Spec for the footer of a collocation section: a count plus start, end and update times, rendered
 * by ProductCollocationFooterItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;

public class ProductCollocationFooterInfo extends ItemSpec {
    public int count;
    public long startTime;
    public long endTime;
    public long updateTime;
    
    public ProductCollocationFooterInfo() {
        this.itemClass = ProductCollocationFooterItem.class;
    }
}
