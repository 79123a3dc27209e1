/*
 * Holds a product linked to a theme. For a Product source, the price is converted with
 * TextFormatUtils.toDecimal after the base setValue, so the BigDecimal result replaces any earlier
 * productPrice.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.Product;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;
import java.math.BigDecimal;

public class ThemeProduct extends FieldCopyEntity{
	public long productId;
	public String productTitle;
	public BigDecimal productPrice;
	public String productImageUrl;
	public String productDesc;
	
	@Override
	public void setValue(Object source){
		super.setValue(source);
		if(source instanceof Product){
			//不是Int的专门处理
			Product product = (Product)source;
			productPrice = TextFormatUtils.toDecimal(product.productPrice);
		}
	}
}
