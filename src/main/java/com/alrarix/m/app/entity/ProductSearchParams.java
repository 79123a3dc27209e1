/*
 * Collects search input and converts it with toRequest into one SearchRequest, which is created
 * once and then reused and overwritten on every call. Plain fields are copied straight across, and
 * the filters map becomes a KeyValueBundle. The categoryFilters list of AggregationBucket objects
 * is sorted by each bucket's byCategory into id sets, price ranges and stock or activity flags.
 * The id sets, price ranges and flags are set or reset on every call, so values from an earlier
 * call do not carry over.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.KeyValueBundle;
import com.alrarix.m.app.model.KeyValueEntry;
import com.alrarix.m.app.model.PriceRange;
import com.alrarix.m.app.model.SearchRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSearchParams {
    public String keyword;
    public List productForms;
    public List fields;
    public String sort;
    public Map filters;
    public int size;
    public int from;
    public String source;
    public List categoryFilters;

    /**
     * Reused by every toRequest call, so a caller holding an earlier result sees it change on the
     * next call.
     */
    private SearchRequest cachedRequest = null;

    /**
     * Returns null unless the bucket is a bySellingPrice one. For example, a bucket with from 100
     * and to 200 yields a range from 100 to 200 with both bounds inclusive and the bucket's key.
     */
    private PriceRange toPriceRange(AggregationBucket item) {
        PriceRange priceRange = null;

        if (item != null && item.byCategory.equals("bySellingPrice")) {
            priceRange = new PriceRange();
            priceRange.key = item.key;
            priceRange.lowerPrice = item.from;
            priceRange.upperPrice = item.to;
            priceRange.includeLower = true;
            priceRange.includeUpper = true;
        }

        return priceRange;
    }

    /**
     * Every element must be a Long or toArray throws ArrayStoreException; the order follows the
     * set's iteration order.
     */
    private static long[] toLongArray(Set set) {
        Long[] longArray = (Long[])set.toArray(new Long[]{});
        long[] converted = new long[longArray.length];
        for (int i = 0; i < converted.length; i++) {
            converted[i] = longArray[i].longValue();
        }

        return converted;
    }

    public SearchRequest toRequest() {
        SearchRequest request = cachedRequest;
        if (request == null) {
            request = cachedRequest = new SearchRequest();
        }

        request.q = keyword;
        request.productForms = productForms;
        request.fields = fields;
        request.sort = sort;
        request.size = size;
        request.from = from;
        request.source = source;

        // A null or empty map sends no filters. Keys and values must be Strings, and each entry
        // becomes one KeyValueEntry.
        if (filters != null && filters.size() > 0) {
            KeyValueBundle bundle = new KeyValueBundle();
            Set<String> keys = filters.keySet();
            for (String it : keys) {
                String value = (String)filters.get(it);
                KeyValueEntry kv = new KeyValueEntry();
                kv.key = it;
                kv.value = value;
                bundle.keyValue.add(kv);
            }

            request.filters = bundle;
        } else {
            request.filters = null;
        }
        // Both flags are reset before the loop so that only buckets in this call can turn them on.
        request.onlyShowHaveStock = false;
        request.onlyShowHaveActivity = false;

        // From here, filters names the category-filter list, shadowing the map field.
        List filters = this.categoryFilters;
        if (filters != null && filters.size() > 0) {
            // HashSets drop duplicate ids, so two brand buckets with the same id send that id
            // once.
            Set brandSet = new HashSet();
            Set categorySet = new HashSet();
            Set secondCategorySet = new HashSet();
            Set thirdCategorySet = new HashSet();
            Set originSet = new HashSet();
            Set shopNationSet = new HashSet();

            List priceRanges = new ArrayList();

            for (Object it : filters) {
                AggregationBucket item = (AggregationBucket)it;
                // Buckets with an unrecognised byCategory are ignored.
                if ("byCategory".equals(item.byCategory)) {
                    categorySet.add(item.id);
                } else if ("bySecondCategory".equals(item.byCategory)) {
                    secondCategorySet.add(item.id);
                } else if ("byBrand".equals(item.byCategory)) {
                    brandSet.add(item.id);
                } else if ("byGoodsOrigin".equals(item.byCategory)) {
                    originSet.add(item.id);
                } else if ("byShopNation".equals(item.byCategory)) {
                    shopNationSet.add(item.id);
                } else if ("_byThirdCategory".equals(item.byCategory)) {
                    thirdCategorySet.add(item.id);
                }else if ("bySellingPrice".equals(item.byCategory)) {
                    PriceRange priceRange = toPriceRange(item);
                    if (priceRange != null) {
                        priceRanges.add(priceRange);
                    }
                } else if ("_byStockActivity".equals(item.byCategory)) {
                    // The two checks are independent ifs, so each key sets only its own flag.
                    if ("KEY_STOCK".equals(item.key)) {
                        // 有货商品
                        request.onlyShowHaveStock = true;
                    } if ("KEY_ACTIVITY".equals(item.key)) {
                        // 活动商品
                        request.onlyShowHaveActivity = true;
                    }
                }
            }

            // An empty set becomes null rather than an empty array.
            if (brandSet.size() > 0) {
                request.brandIds = toLongArray(brandSet);
            } else {
                request.brandIds = null;
            }

            if (categorySet.size() > 0) {
                request.categoryIds = toLongArray(categorySet);
            } else {
                request.categoryIds = null;
            }

            if (secondCategorySet.size() > 0) {
                request.secondCategoryIds = toLongArray(secondCategorySet);
            } else {
                request.secondCategoryIds = null;
            }

            if (thirdCategorySet.size() > 0) {
                request.thirdCategoryIds = toLongArray(thirdCategorySet);
            } else {
                request.thirdCategoryIds = null;
            }

            if (originSet.size() > 0) {
                request.originIds = toLongArray(originSet);
            } else {
                request.originIds = null;
            }

            if (shopNationSet.size() > 0) {
                request.shopNationIds = toLongArray(shopNationSet);
            } else {
                request.shopNationIds = null;
            }

            if (!priceRanges.isEmpty()) {
                request.priceRanges = priceRanges;
            } else {
                request.priceRanges = null;
            }

            request.aggregationPriceRanges = null;
            request.shopIds = null;
            request.thirdCategoryIds = null;
        } else {
            request.brandIds = null;
            request.categoryIds = null;
            request.secondCategoryIds = null;
            request.thirdCategoryIds = null;
            request.originIds = null;
            request.shopIds = null;
            request.shopNationIds = null;
            request.priceRanges = null;
        }

        return request;
    }

    /**
     * True only for a non-null, non-empty categoryFilters; the filters map is not considered.
     */
    public boolean hasFilters() {
        return categoryFilters != null && categoryFilters.size() > 0;
    }
}
