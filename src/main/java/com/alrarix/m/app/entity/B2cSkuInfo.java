/*
 * Holds one SKU's display data, filled by setValue from an Api_B2CMALL_SkuInfo. Images become
 * photo MediaInfo entries and key-value attributes become ItemAttribute entries. The spec tuple is
 * converted and the original retail price copied. Both lists end up empty rather than null when
 * the response lacks them.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductImage;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SkuInfo;
import com.alrarix.m.app.model.KeyValueEntry;

import java.util.ArrayList;
import java.util.List;

public class B2cSkuInfo extends BaseSerialEntity{
	
	public long skuId;
	public String subtitle;
    public String tags;//标签
    public String brand; //品牌
    public String title;
    public String description;
    public String recommend;
	public long categoryId;
	public String categoryName;
	
	public B2cSkuSpecTupleInfo skuSpecTuple;	//sku对应的规格组合
	public String currencySymbol; //货币符号 ，如￥
	public String originRetailPrice;//原价

	public List<MediaInfo> images;
	public List<ItemAttribute> attributes; //属性列表，如保质期
	
	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// Only an Api_B2CMALL_SkuInfo fills the lists and spec tuple below.
		if (value != null && value instanceof Api_B2CMALL_SkuInfo) {
			Api_B2CMALL_SkuInfo apiResult = (Api_B2CMALL_SkuInfo) value;

			// 设置图片列表
			List<MediaInfo> imageList = new ArrayList<MediaInfo>();
			if(apiResult.images != null) {
				for (Api_B2CMALL_ProductImage apiImage : apiResult.images) {
					MediaInfo newInfo = new MediaInfo();
					// Only bigImgUrl is copied into each image entry.
					newInfo.urlString = apiImage.bigImgUrl;
					newInfo.type = MediaType.PHOTO;
					imageList.add(newInfo);
				}
			}
			this.images = imageList;

			//设置商品属性列表
			List<ItemAttribute> attrs = new ArrayList<ItemAttribute>();
			if(apiResult.attributes != null){
				for(KeyValueEntry kvPair : apiResult.attributes){
					ItemAttribute itemAttr = new ItemAttribute();
					itemAttr.setValue(kvPair);
					attrs.add(itemAttr);
				}
			}
			this.attributes = attrs;

			//设置SKU对应的规格
			B2cSkuSpecTupleInfo skuTuple = new B2cSkuSpecTupleInfo();
			skuTuple.setValue(apiResult.skuSpecTuple);
			this.skuSpecTuple = skuTuple;

			//设置商品价格
			this.originRetailPrice = apiResult.originRetailPrice;
		}
	}

	/**
	 * 商品属性类
	 */
	public class ItemAttribute extends BaseSerialEntity{
		/**
		 * As an inner class, each ItemAttribute is bound to the B2cSkuInfo instance that creates
		 * it.
		 */
		public String key;
		public String value;

		@Override
		public void setValue(Object value) {
			super.setValue(value);
			// instanceof is false for null, so a null entry leaves key and value unset.
			if(value instanceof KeyValueEntry){
				KeyValueEntry apiKV = (KeyValueEntry) value;
				key = apiKV.key;
				this.value = apiKV.value;
			}
		}
	}
}
