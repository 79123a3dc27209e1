/*
 * Item variant whose setValue converts the API sku info into a B2cSkuInfo after the base class
 * copy.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemInfo;

import java.util.List;

public class B2cItemInfo extends BaseSerialEntity {

	public long itemId;
	public long skuId;
	public int limitedBuy;
	public B2cSkuInfo skuInfo;
	public List<B2cActivityInfo> activityInfoList;
	public B2cProductHotDataInfo hotDataInfo;
	
	public B2cItemInfo() {	
	}
	
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			if (object instanceof Api_B2CMALL_ItemInfo) {
				Api_B2CMALL_ItemInfo apiObject = (Api_B2CMALL_ItemInfo) object;
				// For API input skuInfo is always replaced with a new object, so it is non-null
				// after this path whatever apiObject.skuInfo holds.
				B2cSkuInfo skuInfo = new B2cSkuInfo();
				skuInfo.setValue( apiObject.skuInfo );
				this.skuInfo = skuInfo;
			}
		}
	}
}
