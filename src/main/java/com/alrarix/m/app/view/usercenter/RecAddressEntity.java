/*
 * List entry for one receiver address, shown with RecAddressListItem. It has flags for a selected
 * checkmark and a hidden arrow.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.ReceiverAddress;

public class RecAddressEntity extends ItemSpec {

    public ReceiverAddress address;
    public Boolean selected;
    public Boolean hideArrow;

    public RecAddressEntity() {
        itemClass = RecAddressListItem.class;
        // The flags are boxed Booleans that the row unboxes, so setting either to null makes
        // binding throw.
        selected = false;
        hideArrow = false;
    }
}
