/*
 * Data for one scanned product: its id for click callbacks, its image URL and name, and its prices
 * as display strings.
 */
package com.alrarix.m.app.view.shoppingcart;

import com.alrarix.m.app.base.FieldCopyEntity;

public class RecentScanProductInfo extends FieldCopyEntity {
    
    public long itemId;
    public String imgUrl;
    public String productName;
    public String price;
    public String referencePrice;
    
    
    public RecentScanProductInfo() {
    }
    
}
