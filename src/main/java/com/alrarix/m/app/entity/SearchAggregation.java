/*
 * Holds one group of search facets: a name and type plus a list of AggregationBucket entries. The
 * group is built either from a FacetGroup or created locally for the stock and promotion filter.
 * Each bucket records the group name in byCategory, and getCategoryDisplayName maps the group name
 * to a heading string from the app resources.
 */
package com.alrarix.m.app.entity;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.FacetBucket;
import com.alrarix.m.app.model.FacetGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索返回的聚合体，包含类别、品牌、原产地、售价等的搜索统计信息。
 */
public class SearchAggregation extends FieldCopyEntity {
    public static final String BY_CATEGORY = "byCategory";
    public static final String THIRD_CATEGORY = "_byThirdCategory";
    public static final String BY_SECOND_CATEGORY = "bySecondCategory";
    public static final String BY_SELLING_PRICE = "bySellingPrice";
    public static final String BRAND_CATEGORY = "byBrand";
    //商品产地
    public static final String GOODS_ORIGIN_CATEGORY = "byGoodsOrigin";
    //商家国别
    public static final String SHOP_NATION_CATEGORY = "byShopNation";
    
    public static final String BY_STOCK_ACTIVITY = "_byStockActivity";
    public static final String KEY_STOCK = "KEY_STOCK";
    public static final String KEY_ACTIVITY = "KEY_ACTIVITY";

    public String name;
    public String type;
    // 可用的bucket对象
    public List buckets;
    
    /**
     * Builds a bucket with no server data behind it. Its id is 0, and customBucketId takes the
     * same hashCode-based form AggregationBucket.setValue gives zero ids; count, price range and
     * image stay unset.
     */
    private static AggregationBucket createBucket(String displayName, String byCategory, String key) {
        AggregationBucket bucket = new AggregationBucket();
        bucket.displayName = displayName;
        bucket.byCategory = byCategory;
        bucket.key = key;
        bucket.id = 0;
        bucket.customBucketId = "custom." + bucket.hashCode();
        return bucket;
    }
    
    /**
     * Creates the local group named _byStockActivity. It holds two buckets in a fixed order,
     * in-stock first and promotion second, with keys KEY_STOCK and KEY_ACTIVITY and labels from
     * string resources. Its type is left null.
     */
    public static SearchAggregation createStockActivityAggre() {
        SearchAggregation aggregation = new SearchAggregation();
        aggregation.name = BY_STOCK_ACTIVITY;
        aggregation.buckets = new ArrayList();
        AggregationBucket stockBucket = createBucket(ResourceUtil.getString(R.string.have_stock), BY_STOCK_ACTIVITY, KEY_STOCK);
        AggregationBucket activityBucket = createBucket(ResourceUtil.getString(R.string.promotion_bucket), BY_STOCK_ACTIVITY, KEY_ACTIVITY);
        aggregation.buckets.add(stockBucket);
        aggregation.buckets.add(activityBucket);
        return aggregation;
    }
    
    /**
     * Compares name against the group constants. A null or unmatched name, such as
     * _byThirdCategory, which has no case here, falls through to the other_category string.
     */
    public String getCategoryDisplayName() {
        if (BY_CATEGORY.equals(name)) {
            return ResourceUtil.getString(R.string.goods_category);
        } else if (BY_SECOND_CATEGORY.equals(name)) {
            return ResourceUtil.getString(R.string.hot_category);
        } else if (BRAND_CATEGORY.equals(name)) {
            return ResourceUtil.getString(R.string.product_brand_name_label);
        } else if (GOODS_ORIGIN_CATEGORY.equals(name)) {
            return ResourceUtil.getString(R.string.goods_origin);
        } else if (SHOP_NATION_CATEGORY.equals(name)) {
            return ResourceUtil.getString(R.string.shop_nation);
        } else if (BY_SELLING_PRICE.equals(name)) {
            return ResourceUtil.getString(R.string.price_distance);
        } else if (BY_STOCK_ACTIVITY.equals(name)) {
            return ResourceUtil.getString(R.string.only_see);
        } else {
            return ResourceUtil.getString(R.string.other_category);
        }
    }

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        // buckets is reset before the type check, so a value that is not a FacetGroup leaves an
        // empty list, while name and type keep their previous values.
        buckets = new ArrayList();
        if (v instanceof FacetGroup) {
            FacetGroup facetGroup = (FacetGroup) v;
            name = facetGroup.name;
            type = facetGroup.type;
            // facetGroup.buckets must be non-null here, or the loop throws a NullPointerException.
            for (Object obj : facetGroup.buckets) {
                FacetBucket facetBucket = (FacetBucket) obj;
                AggregationBucket bucket = new AggregationBucket();
                bucket.setValue(facetBucket);
                // byCategory is set after setValue, so each bucket carries its group's name, for
                // example bySellingPrice for price buckets.
                bucket.byCategory = facetGroup.name;
                buckets.add(bucket);
            }
        }
    }
}
