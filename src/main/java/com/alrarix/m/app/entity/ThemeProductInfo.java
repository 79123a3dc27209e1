/*
 * Holds one product shown in a theme; the only field set here is the price, converted from the API
 * value to a BigDecimal by TextFormatUtils.toDecimal.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ProductInfo;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

public class ThemeProductInfo extends BaseSerialEntity{
	
	public long productId;
	public String productTitle;
	public String productDesc;
	public BigDecimal productPrice;
	public String productImageUrl;
	
	@Override
	public void setValue(Object dataEntity) {
		super.setValue(dataEntity);
		// Other payload types leave productPrice unchanged.
		if(dataEntity instanceof Api_DISCOVERY_ProductInfo){
			Api_DISCOVERY_ProductInfo info = (Api_DISCOVERY_ProductInfo)dataEntity;
			this.productPrice = TextFormatUtils.toDecimal(info.productPrice);
		}
	}
}
