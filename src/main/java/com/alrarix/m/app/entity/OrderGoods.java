/*
 * Order line-item entity filled by the inherited field copy. For the order goods model it also
 * converts three prices to decimals, keeps only the first image from a JSON array of URLs, and
 * rebuilds the product image and SKU spec entities through their own setValue. OrderDetail creates
 * one of these for each goods item of an order.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderGoods extends FieldCopyEntity {

    private final static String GROUP_ON_ACTIVITY = "GROUPON";

    @Deprecated
    public long orderId;
    public long uuid;
    public long itemId;
    public long id;
    public BigDecimal price;
    public long quantity;
    public String brand;
    public String category;
    public String goodsName;
    public String imageUrl;
    public String goodsType;
    public String serial;
    public String type;
    public String groupKey;

    // 产品大类
    public String abbreviation;

    // 人民币价格
    public long merchantPrice;

    // 商品详情\扩展字段
    public String extInfo;

    // 产品型号
    public String model;

    // 电商平台标准SKU编码
    public long skuId;

    // SKU规格信息
    public List specItemList;

    public BigDecimal discount;

    public BigDecimal originPrice;

    public String currency;

    public long snapshotId;

    public GoodsImages productImage;

    public String description;

    public List channels;

    public int totalCombineNum;

    public int totalCombinePrice;
    public String payType;

    public String isCombine;


    public boolean isGroupOnActivity() {

        // True only for the exact, case-sensitive goodsType "GROUPON"; a null or empty type gives
        // false.
        return TextUtils.isEmpty(goodsType) ? false : GROUP_ON_ACTIVITY.equals(goodsType);
    }


    public String mainItemId;

    public String detailUrl;
    public String spec;

    public int refundPrice;

    public boolean bonded;

    public boolean flag;

    @Override
    public void setValue(Object value) {

        // Runs first so that the conversions and rebuilt entities below replace what it copied.
        super.setValue(value);

        if (value instanceof com.alrarix.m.app.model.OrderGoodsItem) {

            com.alrarix.m.app.model.OrderGoodsItem item = (com.alrarix.m.app.model.OrderGoodsItem) value;

            // Prices are converted from cents after the field copy, which overwrites any copied
            // values.
            price     = TextFormatUtils.toDecimal(item.price);
            discount  = TextFormatUtils.toDecimal(item.discount);
            originPrice  = TextFormatUtils.toDecimal(item.originPrice);

            try {

                // The model imageUrl holds JSON array text, and only element 0 is kept. If the
                // text is not a JSON array or the array is empty, the JSONException is swallowed
                // and the copied imageUrl stays.
                JSONArray array = new JSONArray(item.imageUrl);

                imageUrl = (String)array.get(0); // 取第一张图

            } catch (JSONException e) {

            }

            // productImage is replaced only when the model has one; otherwise the field keeps its
            // earlier value.
            if (item.productImage != null) {
                GoodsImages productImage = new GoodsImages();
                productImage.setValue(item.productImage);

                this.productImage = productImage;
            }

            // Each model SkuSpec becomes a GoodsSpec. A new list is always assigned, so
            // specItemList is empty rather than null when the model has no specs.
            List<GoodsSpec> result = new ArrayList<>();

            if (item.specItemList != null) {

                for (Iterator iter = item.specItemList.iterator(); iter.hasNext(); ) {
                    com.alrarix.m.app.model.SkuSpec spec = (com.alrarix.m.app.model.SkuSpec) iter.next();

                    GoodsSpec specItem = new GoodsSpec();
                    specItem.setValue(spec);

                    result.add(specItem);
                }
            }
            specItemList = result;
        }
    }
}
