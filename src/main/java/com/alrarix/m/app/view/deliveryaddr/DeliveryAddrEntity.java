/*
 * Holds one receiver address and its default flag for a list row. The constructor binds the row to
 * DeliveryDetailItem as its view class.
 */
package com.alrarix.m.app.view.deliveryaddr;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.ReceiverAddress;

public class DeliveryAddrEntity extends ItemSpec {
	public ReceiverAddress addressInfo;
	public boolean isDefault;

	public DeliveryAddrEntity() {
		this.itemClass = DeliveryDetailItem.class;
	}
}
