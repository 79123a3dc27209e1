/*
 * Represents a recommended product for display, filled from either a ProductBrief or an ItemBrief
 * after the base setValue. Both paths wrap imageName in a PHOTO MediaItem and convert prices with
 * TextFormatUtils.toDecimal. Only the ItemBrief path also sets referencePrice.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.ItemBrief;
import com.alrarix.m.app.model.ProductBrief;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;
import java.math.BigDecimal;

public class RecommendProduct extends FieldCopyEntity{
	public long itemId;
	public MediaItem imageMedia;
	public String productName;
	public String subTitle;// 副标题
	public String imageName;
	public BigDecimal sellingPrice;
	public BigDecimal originPrice;
	public BigDecimal referencePrice;
	public double sale;
	public long comment; // 评论数量
	public String nationFlag;
	
	@Override
	public void setValue(Object source){
		super.setValue(source);
		if(source != null){
			// A ProductBrief source leaves referencePrice untouched, so it keeps whatever value it
			// had.
			if(source instanceof ProductBrief){
				ProductBrief pb = (ProductBrief) source;
				// A new MediaItem is created on each call, so earlier imageMedia objects are not
				// modified.
				MediaItem  imageMedia = new MediaItem();
				imageMedia.type = MediaType.PHOTO;
				imageMedia.urlString = pb.imageName;
				this.imageMedia = imageMedia;
				
				this.sellingPrice = TextFormatUtils.toDecimal(pb.sellingPrice);
				this.originPrice = TextFormatUtils.toDecimal(pb.originPrice);
			}
			else if(source instanceof ItemBrief){
				ItemBrief ib = (ItemBrief) source;
				MediaItem  imageMedia = new MediaItem();
				imageMedia.type = MediaType.PHOTO;
				imageMedia.urlString = ib.imageName;
				this.imageMedia = imageMedia;
				
				this.sellingPrice = TextFormatUtils.toDecimal(ib.sellingPrice);
				this.originPrice = TextFormatUtils.toDecimal(ib.originPrice);
				this.referencePrice = TextFormatUtils.toDecimal(ib.referencePrice);
			}
		}
	}
}
