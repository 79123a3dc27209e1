/*
 * Holds a sale's shipping, seller and spec data, and finds the SKU that matches a set of chosen
 * spec ids. setValue converts a SaleDetail into SpecGroup and SaleSku entries and then builds
 * skuMap, which getSaleSkuSpecTuple reads, so lookups return null until a SaleDetail has been
 * applied. Keys are spec ids sorted with SkuKeyComparator and joined with ';'. Both building and
 * lookup sort the id lists they are given in place.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.SaleDetail;
import com.alrarix.m.app.model.SkuItemRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductSale extends FieldCopyEntity {

    public static final String PRODUCT_SHAPE_YZYW = "YZYW";
    public static final String PRODUCT_SHAPE_JSHT = "JSHT";
    public static final String PRODUCT_SHAPE_XSTM = "XSTM";
    public static final String PRODUCT_SHAPE_FRESHFOOD = "FRESHFOOD"; // 生鲜商品

    public String areaDesc;
    public int areaId;
    public boolean bonded;
    public List channels;
    public String goodsOrigin;
    public String goodsOriginUrl;
    public String logisticsEnd;
    public String logisticsMsg;
    public String logisticsStart;
    public String payType;
    public String productShape;

    /**
     * Maps a sorted, ';'-joined spec id key to the SKUs that contain those ids; written by
     * buildSkuMap and read by getSaleSkuSpecTuple.
     */
    private Map skuMap = new HashMap();
    public long saleId;
    public int status;
    public String seller;
    public long sellerId;
    public String sellerNation;
    public String sellerNationFlag;
    public String shippingPoint;
    public String shopUrl;

    public List saleSkuSpecTupleList;

    public List specGroups;


    /**
     * 计算排列组合
     */
    private List<List<Integer>> combinations(long m, long n) {
        List<List<Integer>> mnCombinations = new ArrayList<List<Integer>>();
        // An n below 1 gives no combinations at all, not a single empty one.
        if (n < 1) {
            return mnCombinations;
        }

        // Starts with the first n positions set: m=3 and n=2 give [1,1,0].
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < m; i++) {
            list.add(i < n ? 1 : 0);
        }

        mnCombinations.add(new ArrayList<Integer>(list));
        boolean flag = true;
        while (flag) {
            int count = 0;
            // Each pass finds the leftmost 1 followed by 0, swaps them, and packs the count ones
            // seen before it to the far left; m=3 and n=2 yield [1,1,0], [1,0,1], [0,1,1].
            for (int i = 0; i < m - 1; i++) {
                if (list.get(i) == 1 && list.get(i + 1) == 0) {
                    for (int j = 0; j < i; j++) {
                        list.set(j, j < count ? 1 : 0);
                    }
                    list.set(i, 0);
                    list.set(i + 1, 1);
                    List<Integer> change = new ArrayList<Integer>(list);
                    mnCombinations.add(change);
                    // 判断是否到达终点
                    flag = false;
                    // The final arrangement is the one whose last n positions are all 1.
                    for (int k = 0; k < n; k++) {
                        if (change.get(change.size() - 1 - k) == 0) {
                            flag = true;
                            break;
                        }
                    }
                    break;
                }
                // count tracks how many 1s precede position i, for repacking the left side.
                count = list.get(i) == 1 ? ++count : count;
            }
        }
        return mnCombinations;
    }

    /**
     * Indexes every SKU under its full spec key and under each proper non-empty subset of its spec
     * ids, so a partial selection finds every SKU containing it. Example: SKU A [10,21] and B
     * [10,22] give "10"→[A,B], "21"→[A], "22"→[B], "10;21"→[A], "10;22"→[B].
     */
    private void buildSkuMap() {
        // Cleared first so keys from an earlier SaleDetail do not remain.
        skuMap.clear();
        List<String> skuKeys = getSkuKeys();
        for(String skuKey : skuKeys) {
            SaleSku sku = null;
            Iterator iterator = this.saleSkuSpecTupleList.iterator();

            // Takes the first SKU whose joined spec ids, in their current order, equal the key, so
            // duplicate keys resolve to the earliest entry.
            while(iterator.hasNext()) {
                SaleSku item = (SaleSku)iterator.next();
                if(skuKey.equals(this.listToString(item.skuSpecTuple.specIds, ';'))) {
                    sku = item;
                    break;
                }
            }

            if(sku != null) {
                List<List<String>> subSpecIds = this.getSpecIdSubsets(sku.skuSpecTuple.specIds);
                Iterator subsetIterator = subSpecIds.iterator();

                while(subsetIterator.hasNext()) {
                    List<String> subSpecId = (List)subsetIterator.next();
                    this.sortSpecIds(subSpecId);
                    skuKey = this.listToString(subSpecId, ';');
                    List skus;
                    // A subset shared by several SKUs collects them in list order.
                    if(this.skuMap.containsKey(skuKey)) {
                        skus = (List)this.skuMap.get(skuKey);
                        skus.add(sku);
                        this.skuMap.put(skuKey, skus);
                    } else {
                        skus = new ArrayList();
                        skus.add(sku);
                        this.skuMap.put(skuKey, skus);
                    }
                }

                // Sorts the SKU's own spec id list in place, and the full key replaces any list
                // already stored under it with this SKU alone.
                this.sortSpecIds(sku.skuSpecTuple.specIds);
                List skus1 = new ArrayList();
                skus1.add(sku);
                skuKey = this.listToString(sku.skuSpecTuple.specIds, ';');
                this.skuMap.put(skuKey, skus1);
            }
        }

    }

    /**
     * Lexicographic string order, the same order used for every key in skuMap.
     */
    private void sortSpecIds(List<String> subSpecId) {
        Collections.sort(subSpecId, new SkuKeyComparator(this));
    }

    /**
     * One key per SKU in list order, joined from spec ids as they stand, before any sorting.
     */
    private List getSkuKeys() {
        ArrayList keys = new ArrayList();
        Iterator iterator = this.saleSkuSpecTupleList.iterator();

        while(iterator.hasNext()) {
            SaleSku saleSku = (SaleSku)iterator.next();
            String skuKey = this.listToString(saleSku.skuSpecTuple.specIds, ';');
            keys.add(skuKey);
        }

        return keys;
    }

    /**
     * Returns every subset of size 1 to n-1, keeping the original order inside each and leaving
     * out the empty and full sets. Example: [a,b,c] gives [a], [b], [c], [a,b], [a,c], [b,c].
     */
    private List<List<String>> getSpecIdSubsets(List<String> specIds) {
        List<List<String>> result = new ArrayList();
        if(specIds != null && specIds.size() != 0) {
            long n = (long)specIds.size();

            for(int i = 1; (long)i < n; ++i) {
                List<List<Integer>> mnCombinations = this.combinations(n, (long)i);

                // Consumes the combinations from the front; a 1 at position j selects specIds[j].
                while(mnCombinations.size() > 0) {
                    List<Integer> oneCombination = (List)mnCombinations.get(0);
                    List subset = new ArrayList();

                    for(int j = 0; (long)j < n; ++j) {
                        if(((Integer)oneCombination.get(j)).intValue() == 1) {
                            subset.add(specIds.get(j));
                        }
                    }

                    result.add(subset);
                    mnCombinations.remove(0);
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Sorts the caller's list in place so any selection order reaches the same key, e.g. [21,10]
     * becomes "10;21"; returns the first SKU stored under that key, or null when nothing matches.
     */
    public SaleSku getSaleSkuSpecTuple(List selectedSpecIdList) {
        sortSpecIds(selectedSpecIdList);
        String key = listToString(selectedSpecIdList, ';');

        List<SaleSku> saleSkuList = (List<SaleSku>)skuMap.get(key);
        if (saleSkuList != null && saleSkuList.size() > 0) {
            return saleSkuList.get(0);
        }

        return null;
    }

    /**
     * Puts the separator only between elements: [a,b,c] with ';' gives "a;b;c".
     */
    public String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if(i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Only a SaleDetail rebuilds spec groups, SKUs and the lookup map; null source lists
        // become empty lists, and the map is built last because it reads saleSkuSpecTupleList.
        if(value != null) {
            if(value instanceof SaleDetail) {
                SaleDetail saleDetail = (SaleDetail)value;
                List specGroups = new ArrayList();
                if(saleDetail.specGroups != null) {
                    for (com.alrarix.m.app.model.SpecGroup specGroup: saleDetail.specGroups) {
                        SpecGroup sg = new SpecGroup();
                        sg.setValue(specGroup);
                        specGroups.add(sg);
                    }
                }

                this.specGroups = specGroups;

                List<SaleSku> saleSkus = new ArrayList();
                if(saleDetail.saleSkuSpecTupleList != null) {
                    for (SkuItemRef skuItemRef: saleDetail.saleSkuSpecTupleList) {
                        SaleSku ss = new SaleSku();
                        ss.setValue(skuItemRef);
                        saleSkus.add(ss);
                    }
                }

                this.saleSkuSpecTupleList = saleSkus;

                buildSkuMap();
            }
        }
    }
}
