/*
 * Wraps one sale SKU tuple and converts its API skuSpecTuple into a B2cSkuSpecTupleInfo, which
 * B2cSaleInfo reads when indexing.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SaleSkuSpecTuple;

public class B2cSaleSkuSpecTupleInfo extends BaseSerialEntity{
	public long itemId;
	public B2cSkuSpecTupleInfo skuSpecTuple;

	public void setValue(Object value) {
		super.setValue(value);
		if(value != null && value instanceof Api_B2CMALL_SaleSkuSpecTuple) {
			Api_B2CMALL_SaleSkuSpecTuple apiInfo = (Api_B2CMALL_SaleSkuSpecTuple)value;
			// A tuple entity is created for every value of this API type, so skuSpecTuple is set
			// after this call.
			B2cSkuSpecTupleInfo b2cSkuSpecTupleInfo = new B2cSkuSpecTupleInfo();
			b2cSkuSpecTupleInfo.setValue(apiInfo.skuSpecTuple);
			this.skuSpecTuple = b2cSkuSpecTupleInfo;
		}
	}

}
