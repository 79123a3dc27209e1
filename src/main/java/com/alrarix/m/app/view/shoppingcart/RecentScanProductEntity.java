/*
 * List-item spec that carries the products and the click callback for one recent-scan row, which
 * RecentScanProductItem renders.
 */
package com.alrarix.m.app.view.shoppingcart;

import com.alrarix.m.app.base.ItemSpec;

import java.util.List;

public class RecentScanProductEntity  extends ItemSpec {
    
    public List products;
    public OnItemIdClickListener itemClickListener;
    
    
    public RecentScanProductEntity() {
        itemClass = RecentScanProductItem.class;
    }
    
    

}
