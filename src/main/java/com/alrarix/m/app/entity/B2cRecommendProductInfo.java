/*
 * Recommended product filled through setValue. After the base class copy, the API image name
 * becomes a photo MediaInfo and both prices become BigDecimal through TextFormatUtils.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_PRODUCT_ProductRecommendInfo;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

public class B2cRecommendProductInfo extends BaseSerialEntity {
	public long itemId;
	public BigDecimal sellingPrice;
	public BigDecimal originPrice;
	public MediaInfo imageMedia;
	public String productName;
	
	public B2cRecommendProductInfo() {
		
	}
	
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			if (object instanceof Api_PRODUCT_ProductRecommendInfo) {
				Api_PRODUCT_ProductRecommendInfo apiObject = (Api_PRODUCT_ProductRecommendInfo) object;
				
				// A new photo MediaInfo is always built for API input, and its urlString is null
				// when imageName is null.
				MediaInfo imageMedia = new MediaInfo();
				imageMedia.type = MediaType.PHOTO;
				imageMedia.urlString = apiObject.imageName;
				this.imageMedia = imageMedia;
				
				// The prices are converted here, separately from the base class copy.
				this.sellingPrice = TextFormatUtils.toDecimal(apiObject.sellingPrice);
				this.originPrice = TextFormatUtils.toDecimal(apiObject.originPrice);
			}
		}
	}
}
