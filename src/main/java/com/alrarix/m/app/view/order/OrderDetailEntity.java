/*
 * Order-detail row data made of four strings: label, value, hint and note.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderDetailEntity extends ItemSpec {
    public String label;
    public String value;
    public String hint;
    public String note;
    
    public OrderDetailEntity() {
        itemClass = OrderDetailItem.class;
    }
}
