/*
 * Groups one item's id, product info, stock snapshot and activities. A SaleItem source gets
 * skuInfo rebuilt as a ProductInfo after the base setValue, replacing whatever skuInfo held
 * before.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.SaleItem;
import com.alrarix.m.app.base.FieldCopyEntity;
import java.util.List;

public class ItemInfo extends FieldCopyEntity {
	public long itemId;
	public ProductInfo skuInfo;
	public ItemStock hotDataInfo;
	public List<B2cActivity> activityInfoList;
	public int limitedBuy;// 每人限购
	
	public long skuId;
	/**
	 * Starts false on each new instance, and nothing in this class sets it.
	 */
	public boolean isCollected = false;
	
	@Override
    public void setValue(Object source) {
        super.setValue(source);
        if (source != null) {
        	if (source instanceof SaleItem) {
        		SaleItem item = (SaleItem) source;
        		ProductInfo productInfo = new ProductInfo();
        		productInfo.setValue(item.skuInfo);
        		this.skuInfo = productInfo;
        	}
        }
    }

}
