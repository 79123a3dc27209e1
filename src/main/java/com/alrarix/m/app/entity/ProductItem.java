/*
 * CMS product entry with price, stock and timing fields, plus a price label built for display.
 * When hotDataInfo is set, its prices and stock take the place of the item's own price fields.
 * displayPriceString caches the label until those effective prices change.
 */
package com.alrarix.m.app.entity;

import com.frame.TextBuilder;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.TextFormatUtils;

public class ProductItem extends CmsItem {

    public String name;

    public String nation;

    public String subName;

    public String shippingPoint;

    public String showNationalUrl;

    public String imgUrl;

    public String displayImageURL;

    public String h5link;

    public String link;

    public long itemId;

    public long price;

    public long originPrice;

    /**
     * Prices the cached label was built from; both are zero until the first build.
     */
    private long lastOriginPrice;
    private long lastSellingPrice;
    private CharSequence cachedPriceText;

    public long endTime;

    public long startTime;

    public ItemStock hotDataInfo;

    public long getFinalOriginPrice() {
        return hotDataInfo != null?hotDataInfo.referencePrice:originPrice;
    }

    public long getFinalSellingPrice() {
        return hotDataInfo != null?hotDataInfo.sellingPrice:price;
    }

    public int getPromotionStock() {
        return hotDataInfo != null?hotDataInfo.getStock():0;
    }

    /**
     * Sold out only when hotDataInfo exists and reports zero stock; without it the item never
     * counts as sold out, even though getPromotionStock returns 0.
     */
    public boolean isSoldOut() {
        if(hotDataInfo != null) {
            return hotDataInfo.getStock() == 0;
        }
        return false;
    }


    /**
     * Example: origin 500 and selling 300 give the currency sign, 300 in the selling style, then
     * 500 struck through; when origin is not above selling, the struck price is left out. A
     * selling price of 0 never hits the cache, so the label is rebuilt on every call.
     */
    public CharSequence displayPriceString() {

        long originPrice = getFinalOriginPrice();
        long sellingPrice = getFinalSellingPrice();

        // 价格未变化时复用缓存的文本
        if(sellingPrice != 0 && originPrice == lastOriginPrice && sellingPrice == lastSellingPrice && cachedPriceText != null) {
            return cachedPriceText;
        }

        lastOriginPrice = originPrice;
        lastSellingPrice = sellingPrice;

        TextBuilder tb = new TextBuilder();
        tb.append(ResourceUtil.getString(R.string.rmb_char), R.color.app_style);
        tb.appendStyled(TextFormatUtils.formatCentsTrimmed(sellingPrice), R.style.selling_price);
        if(originPrice > sellingPrice) {
            tb.append(" ");
            tb.appendStrikethrough(TextFormatUtils.formatCentsTrimmed(originPrice));
        }

        cachedPriceText = tb.build();

        return cachedPriceText;
    }

    public long getSpikePrice() {
        return  price;
    }

}
