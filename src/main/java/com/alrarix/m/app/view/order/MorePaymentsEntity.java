/*
 * Row data for a list of extra payment methods and whether that list is expanded.
 */
package com.alrarix.m.app.view.order;

import java.util.List;

import com.alrarix.m.app.base.ItemSpec;

public class MorePaymentsEntity extends ItemSpec {
    public List paymentList;
    public boolean expanded;
    
    public MorePaymentsEntity() {
        itemClass = MorePaymentsItem.class;
    }
}
