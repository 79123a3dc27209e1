/*
 * Product sale data with its spec groups and item variants. currentItemId selects one variant.
 * getCurrentItemInfo caches the looked-up item and refreshes it when the id changes.
 * getSpecInfoList walks every spec group and keeps the specs whose ids appear in the current
 * item's sku spec tuple.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class B2cProductInfo extends BaseSerialEntity {
	public long saleId;
	public int limitedBuy;
	public B2cSaleInfo saleInfo;
	public List<B2cSpecInfo> specInfoList;
	public List<B2cItemInfo> itemInfoList;
	public List<B2cRecommendProductInfo> recommendProductInfoList;
	public long currentItemId;
	/**
	 * Cached result of getItemInfo(currentItemId). It is private and refreshed only inside
	 * getCurrentItemInfo.
	 */
	private B2cItemInfo currentItemInfo;
	
	public B2cProductInfo() {	
	}
	
	
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			if (object instanceof Api_B2CMALL_ItemInfo) {
				Api_B2CMALL_ItemInfo apiObject = (Api_B2CMALL_ItemInfo) object;

				B2cSaleInfo saleInfo = new B2cSaleInfo();
				saleInfo.setValue( apiObject.saleInfo );
				this.saleInfo = saleInfo;
			}
		}
	}
	
	public B2cItemInfo getCurrentItemInfo() {
		// The lookup reruns when nothing is cached or the id has changed. When currentItemId is 0
		// or below, the previously cached item is returned as it is.
		if (currentItemInfo == null || currentItemId != currentItemInfo.itemId) {
			if( currentItemId > 0 ) {
				currentItemInfo = getItemInfo(currentItemId);
			}
		}
		return currentItemInfo;
	}
	
	public List<B2cSpecInfo> getSpecInfoList() {
		List<B2cSpecInfo> specInfoList = null;
		// Returns null when no item is selected, and an empty list when saleInfo or its spec
		// groups are null.
		if( currentItemId > 0 ) {
			specInfoList = new ArrayList<B2cSpecInfo>();
			if (saleInfo != null && saleInfo.specGroups != null) {
				for (B2cSpecGroupInfo specGroup : saleInfo.specGroups) {
					if (specGroup.specs != null) {
						for (B2cSpecInfo spec : specGroup.specs) {
							// Relies on getCurrentItemInfo resolving to an item whose skuInfo and
							// spec tuple are set.
							if (getCurrentItemInfo().skuInfo.skuSpecTuple.specIds.contains(spec.specId)) {
								specInfoList.add(spec);
							}
						}
					}
				}
			}
		}
		return specInfoList;
	}
	
	public boolean containsItem(long itemId) {
		if (itemInfoList != null) {
			for (B2cItemInfo itemInfo : itemInfoList) {
				if (itemInfo.itemId == itemId) {
					return true;
				}
			}
		}
		return false;
	}
	
	public B2cItemInfo getItemInfo(long itemId) {
		B2cItemInfo resultItemInfo = null;
		if (itemInfoList != null) {
			for (B2cItemInfo itemInfo : itemInfoList) {
				// The first match wins, so a duplicate itemId resolves to the earliest entry, and
				// an absent id gives null.
				if (itemInfo.itemId == itemId) {
					resultItemInfo = itemInfo;
					break;
				}
			}
		}
		return resultItemInfo;
	}
}
