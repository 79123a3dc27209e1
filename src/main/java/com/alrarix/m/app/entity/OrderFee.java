/*
 * Runs the base class's setValue, then, for an OrderIntegralInfo source, replaces orderFeeItem
 * with a new PriceBreakdown filled from the source's fee item.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.OrderIntegralInfo;

public class OrderFee extends FieldCopyEntity{
	public String usedIntegral;
    public int orderIntegral;
    public PriceBreakdown orderFeeItem;

	@Override
    public void setValue(Object obj) {
        super.setValue(obj);
		if(obj instanceof OrderIntegralInfo)
		{
            OrderIntegralInfo orderIntegralInfo = (OrderIntegralInfo)obj;

            orderFeeItem = new PriceBreakdown();
            orderFeeItem.setValue(orderIntegralInfo.orderFeeItem);
		}
	}

}
