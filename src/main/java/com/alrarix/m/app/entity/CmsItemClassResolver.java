/*
 * Maps a CMS layout type string to the entity class that holds its items. Callers get null for a
 * null, empty or unrecognised type, so they must handle that case.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

public class CmsItemClassResolver {


    /**
     * Matches exact strings only; appBuyinglist, hListProducts and appDaily all map to
     * ProductItem, and appGuess has no branch, so it maps to null.
     */
    public static Class resolveItemClass(String type) {
        Class result = null;
        if(!TextUtils.isEmpty(type)) {
            if(CmsItem.TYPE_APP_BANNER.equals(type)) {
                result = SwiperItem.class;
            } else if(CmsItem.TYPE_APP_BUYING_LIST.equals(type) || CmsItem.TYPE_APP_HLIST_PRODUCTS.equals(type)) {
                result = ProductItem.class;
            } else if(CmsItem.TYPE_APP_CHOOSE.equals(type)) {
                result = ChooseItem.class;
            } else if(CmsItem.TYPE_APP_FASTBUY.equals(type)) {
                result = BannerInfo.class;
            } else if(CmsItem.TYPE_APP_SPIKE.equals(type)) {
                result = DayTimeline.class;
            } else if(CmsItem.TYPE_APP_IMAGESLISTHEAD.equals(type)) {
                result = CountInfo.class;
            } else if(CmsItem.TYPE_APP_IMAGESLISTCONTENT.equals(type)) {
                result = ImageBanner.class;
            } else if(CmsItem.TYPE_APP_TABS.equals(type)) {
                result = NamedTag.class;
            }  else if(CmsItem.TYPE_APP_TAB_ITEMS.equals(type)) {
                result = ItemListGroup.class;
            } else if(CmsItem.TYPE_APP_L1R2.equals(type)) {
                result = L1R2Item.class;
            } else if(CmsItem.TYPE_APP_DAILY.equals(type)) {
                result = ProductItem.class;
            }
        }

        return result;
    }

}
