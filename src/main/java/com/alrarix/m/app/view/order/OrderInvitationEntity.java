/*
 * Invitation row data carrying a click listener supplied by whoever builds the row.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

public class OrderInvitationEntity extends ItemSpec {
    public View.OnClickListener clickListener;
    
    public OrderInvitationEntity() {
        itemClass = OrderInvitationItem.class;
    }
}
