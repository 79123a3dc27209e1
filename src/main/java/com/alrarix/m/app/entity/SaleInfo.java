/*
 * Aggregates a sale: its product sale data, items, specs, comments and recommendations.
 * currentItemId selects one entry of itemInfoList; getCurrentItemInfo finds it by linear search
 * and caches it. getSpecInfoList uses that item's spec ids to filter the specs of every group in
 * saleInfo. A SaleItem source has saleInfo rebuilt as a ProductSale after the base setValue.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.SaleItem;
import com.alrarix.m.app.base.FieldCopyEntity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SaleInfo extends FieldCopyEntity {
	public long saleId;
	public ProductSale saleInfo;
	public List specInfoList;
	public List itemInfoList;// 装有itemInfo
	public CommentSummary2 commentInfo;
	public int limitedBuy;
	public long currentItemId;
	public List<RecommendProduct> recommendProductInfoList;

    /**
     * Holds the last item returned by getCurrentItemInfo; it is refreshed only when its itemId
     * differs from currentItemId.
     */
    private ItemInfo cachedItem;

    /**
     * Linear scan over itemInfoList; returns false when the list is null or empty.
     */
    public boolean containsItem(long itemId) {
        if (itemInfoList != null) {
            Iterator<ItemInfo> iter = itemInfoList.iterator();
            while (iter.hasNext()) {
                ItemInfo info = iter.next();
                if (info.itemId == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    public ItemInfo getCurrentItemInfo() {
        // With currentItemId zero or negative the cache is not refreshed, so the previously cached
        // item, possibly null, is returned.
        if ((cachedItem == null || currentItemId != cachedItem.itemId) && currentItemId > 0) {
            cachedItem = getItemInfo(currentItemId);
        }
        return cachedItem;
    }

    public ItemInfo getItemInfo(long itemId) {
        if (itemInfoList != null) {
            Iterator<ItemInfo> iter = itemInfoList.iterator();
            while (iter.hasNext()) {
                ItemInfo info = iter.next();
                if (info.itemId == itemId) {
                    return info;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns null when currentItemId is not positive, and otherwise a new list that is empty when
     * saleInfo or its groups are null. The local list shadows the specInfoList field, which this
     * method neither reads nor writes.
     */
    public List getSpecInfoList(){
        List specInfoList = null;
        if (currentItemId > 0){
            specInfoList = new ArrayList();
            if (saleInfo != null && saleInfo.specGroups != null){
                Iterator<SpecGroup> iter = ((List<SpecGroup>) saleInfo.specGroups).iterator();
                while(iter.hasNext()){
                    SpecGroup group = iter.next();
                    if (group.specs != null){
                        Iterator<Spec> itrtSpec = ((List<Spec>) group.specs).iterator();
                        while(itrtSpec.hasNext()){
                            Spec spec = itrtSpec.next();
                            // Goes through getCurrentItemInfo so the cached item matches
                            // currentItemId.
                            if (getCurrentItemInfo().skuInfo.skuSpecTuple.specIds.contains(spec.specId)){
                                specInfoList.add(spec);
                            }
                        }
                    }
                }
            }
        }
        return specInfoList;
    }

    @Override
    public void setValue(Object source) {
        super.setValue(source);
        if (source != null) {
            if (source instanceof SaleItem) {
                SaleItem item = (SaleItem) source;
                ProductSale productSale = new ProductSale();
                productSale.setValue(item.saleInfo);
                this.saleInfo = productSale;
            }
        }
    }

}
