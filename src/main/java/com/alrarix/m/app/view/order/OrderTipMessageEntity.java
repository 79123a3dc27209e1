/*
 * Tip message row data: the message text and whether it is highlighted.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderTipMessageEntity extends ItemSpec {
    public String tipMessage;
    public boolean highlighted;
    
    public OrderTipMessageEntity() {
        itemClass = OrderTipMessageItem.class;
    }
}
