/*
 * Product detail entity filled from a GoodsDetail. setValue runs the superclass step and then
 * converts images to MediaItem, attributes to ProductAttribute and the SKU spec tuple to
 * SkuSpecTuple. The image and attribute lists are replaced on every GoodsDetail, and each becomes
 * empty when its source list is null. A null value, or a value of any other type, gets only the
 * superclass step.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.GoodsDetail;
import com.alrarix.m.app.model.KeyValueEntry;
import com.alrarix.m.app.model.MediaInfo2;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo extends FieldCopyEntity {

    public List attributes;

    public String brand;

    public String brandNation;

    public long categoryId;
    public String categoryName;
    public String currencySymbol;
    public String description;
    public List<MediaItem> images;
    public String originRetailPrice;
    public String recommend;
    public long skuId;
    public SkuSpecTuple skuSpecTuple;
    public String subtitle;
    public String tags;
    public String title;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if(value == null)
            return;
        if(value instanceof GoodsDetail) {
            GoodsDetail goodsDetail = (GoodsDetail)value;
            List<MediaItem> mediaItems = new ArrayList();
            if(goodsDetail.images != null) {
                for (MediaInfo2 mInfo: goodsDetail.images) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.urlString = mInfo.bigImgUrl;
                    // Only the exact string VIDEO marks a video; any other media type, including
                    // null, becomes a photo.
                    mediaItem.type = "VIDEO".equals(mInfo.mediaType)?MediaType.VIDEO:MediaType.PHOTO;
                    mediaItem.videoUrlString = mInfo.videoUrl;

                    mediaItems.add(mediaItem);
                }
            }
            this.images = mediaItems;

            List<ProductAttribute> productAttributes = new ArrayList();
            if(goodsDetail.attributes != null) {
                for (KeyValueEntry keyValuePair2: goodsDetail.attributes) {
                    // Each attribute keeps a reference to this product as its owner.
                    ProductAttribute productAttribute = new ProductAttribute(this);
                    productAttribute.setValue(keyValuePair2);
                    productAttributes.add(productAttribute);
                }
            }
            this.attributes = productAttributes;
            // A new SkuSpecTuple is assigned even when the source tuple is null.
            SkuSpecTuple sst = new SkuSpecTuple();
            sst.setValue(goodsDetail.skuSpecTuple);
            this.skuSpecTuple = sst;
            this.originRetailPrice = goodsDetail.originRetailPrice;
            // The style block is prefixed to this object's own description as it stands after
            // super.setValue, and only when the source description is non-empty.
            if(!TextUtils.isEmpty(goodsDetail.description)) {
                description = "<style type=\"text/css\">img {width:100%;}p{margin: 0;padding: 0;border: 0;outline: 0;}</style>" + description;
            }
        }
    }

}
