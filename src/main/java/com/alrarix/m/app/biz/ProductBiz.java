/*
 * Loads product catalog data: hot keywords, category pages, category trees, keyword suggestions
 * and paged product searches. Public methods wrap their arguments in DataLoader tasks that
 * BaseBiz.request runs on the common executor. Each task calls one static fetch method here, which
 * sends API requests through ApiClient and converts the model responses into entity objects with
 * setValue. Searches and category trees make follow-up calls that depend on the first response, so
 * those paths take two round trips.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemSaleInfo;
import com.alrarix.m.app.model.ItemSaleList;
import com.alrarix.m.app.model.ProductBrief;
import com.alrarix.m.app.model.ProductBriefList;
import com.alrarix.m.app.model.SuggestResult;
import com.alrarix.m.app.model.ValueList2;
import com.alrarix.m.app.api.request.FindCategoryPagesRequest;
import com.alrarix.m.app.api.request.GetProductHotDataListRequest;
import com.alrarix.m.app.api.request.HotKeywordsRequest;
import com.alrarix.m.app.api.request.RecommendProductsRequest;
import com.alrarix.m.app.api.request.SearchItemRequest;
import com.alrarix.m.app.api.request.SuggestKeywordsRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.entity.ItemDetail;
import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.entity.ProductSearchParams;
import com.alrarix.m.app.entity.RecommendProduct;
import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.entity.SearchResult;
import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBiz extends BaseBiz {

    public static void loadPromotion(SimpleCallback callback, int size) {
        request(callback, new LoadPromotionTask(size), ExecutorHolder.commonExecutor);
    }

    public static void loadCategory(SimpleCallback callback, long valueId) {
        request(callback, new LoadCategoryTask(valueId), ExecutorHolder.commonExecutor);
    }

    public static void loadCategoryTree(SimpleCallback callback, long valueId, boolean children) {
        request(callback, new LoadCategoryTreeTask(valueId, children), ExecutorHolder.commonExecutor);
    }

    public static void loadGoodsList(SimpleCallback callback, ProductSearchParams params, boolean loadSubList) {
        request(callback, new LoadGoodsListTask(params, loadSubList), ExecutorHolder.commonExecutor);
    }

    public static void loadBrand(SimpleCallback callback, String keyword) {
        request(callback, new LoadBrandTask(keyword), ExecutorHolder.commonExecutor);
    }

    /**
     * Returns null when the suggestion request yields no data; otherwise returns a SearchResult2
     * filled from the SuggestResult.
     */
    static SearchResult2 fetchBrandInfo(String keyword) {
        SuggestKeywordsRequest request = new SuggestKeywordsRequest(keyword);
        ApiClient.getInstance().send(request);
        SuggestResult suggestRet = (SuggestResult) request.getData();
        SearchResult2 result = new SearchResult2();
        result.setValue(suggestRet);
        if (suggestRet == null) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * size is the number of hot keywords requested; an empty response gives null, not an empty
     * SearchHistoryData.
     */
    static SearchHistoryData fetchPromotion(int size) {
        HotKeywordsRequest request = new HotKeywordsRequest(size);

        ApiClient.getInstance().send(request);
        ValueList2 valueList2 = (ValueList2) request.getData();

        SearchHistoryData result = new SearchHistoryData();
        result.setValue(valueList2);
        if (valueList2 == null) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * pageNum falls back to 10 when params.size is 0. hasMore compares the end of this page with
     * the total: from 20 with 10 items returned and totalNum 35 gives 30 < 35, so true; with
     * totalNum 30 it is false.
     */
    static SearchResult queryGoodsPage(ProductSearchParams params, boolean loadSubList) {
        SearchItemRequest request = new SearchItemRequest(params.toRequest());
        ApiClient.getInstance().send(request);
        Object resultSrc = request.getData();

        SearchResult result = new SearchResult();
        result.setValue(resultSrc);
        result.pageNum = params.size == 0?10:params.size;
        result.hasMore = (params.from + result.currentNum) < result.totalNum;

        // An empty or missing result list ends the method here, so hot data is requested only when
        // there are items.
        if (result.results == null || result.results.size() == 0) {
            // No matches: optionally fill in recommended products instead
            if (loadSubList) {
                // Recommendations are requested 20 at a time. recommendGoods gets a new list
                // before sending, so it is empty rather than null when the response has no value.
                ApiResult request2 = new RecommendProductsRequest(-1);
                ((RecommendProductsRequest)request2).setSize(20);
                result.recommendGoods = new ArrayList<RecommendProduct>();
                ApiClient.getInstance().send(request2);
                ProductBriefList list2 = (ProductBriefList) request2.getData();
                if (list2 != null && list2.value != null) {
                    for (ProductBrief ps : (List<ProductBrief>) list2.value) {
                        RecommendProduct recommendProduct = new RecommendProduct();
                        recommendProduct.setValue(ps);
                        result.recommendGoods.add(recommendProduct);
                    }
                }
            }
            return result;
        }
        if (result.results != null && result.results.size() > 0) {
            // The map finds each item by id when hot data comes back, and the array carries the
            // same ids in result order. If two items share an id, the map keeps the later one, so
            // only that item gets hot data.
            Map<Long, ItemDetail> searchIdMap = new HashMap<>();
            long[] arr = new long[result.results.size()];
            int arrIdx = 0;
            for (ItemDetail d : (List<ItemDetail>) result.results) {
                searchIdMap.put(d.itemId, d);
                arr[arrIdx++] = d.itemId;
            }
            // Any failure while fetching or mapping hot data is swallowed, so the search result is
            // still returned, only without hotDataInfo on its items.
            try {
                GetProductHotDataListRequest req = new GetProductHotDataListRequest(arr);
                ApiClient.getInstance().send(req);
                ItemSaleList presaleInfo = (ItemSaleList) (req.getData());
                if (presaleInfo != null && presaleInfo.value != null) {
                    for (ItemSaleInfo l : (List<ItemSaleInfo>) presaleInfo.value) {
                        ItemStock info = new ItemStock();
                        info.setValue(l);
                        // Hot data for an id not on this page is dropped.
                        ItemDetail v = searchIdMap.get(info.itemId);
                        if (v != null) {
                            v.hotDataInfo = info;
                        }
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Returns null when the server sends no category data; otherwise returns the converted list.
     */
    static CategoryList fetchCategory(long valueId) {
        FindCategoryPagesRequest request = new FindCategoryPagesRequest(valueId);
        ApiClient.getInstance().send(request);
        CategoryList categoryList = new CategoryList();
        com.alrarix.m.app.model.CategoryList categoryListSrc = request.getData();
        categoryList.setValue(categoryListSrc);
        if (categoryListSrc == null) {
            return null;
        } else {
            return categoryList;
        }
    }

    /**
     * With children false, or with an empty top level, the top-level list is returned as is;
     * unlike fetchCategory, it is never null even when the response carried no data.
     */
    static CategoryList fetchCategoryTree(long valueId, boolean children) {
        FindCategoryPagesRequest request = new FindCategoryPagesRequest(valueId);
        ApiClient.getInstance().send(request);

        com.alrarix.m.app.model.CategoryList categoryListSrc = request.getData();
        CategoryList categoryList = new CategoryList();
        categoryList.setValue(categoryListSrc);
        if (!children || categoryList.itemList == null || categoryList.itemList.isEmpty()) {
            return categoryList;
        }
        // There is one request per top-level category, built in itemList order, so the loop below
        // pairs the i-th request with the i-th category.
        List<FindCategoryPagesRequest> reqList = new ArrayList<>();
        for (CategoryInfo c : (List<CategoryInfo>) categoryList.itemList) {
            FindCategoryPagesRequest subReq = new FindCategoryPagesRequest(c.id);
            reqList.add(subReq);
        }
        // All subcategory requests are sent together in one sendAll call before any result is
        // read.
        ApiClient.getInstance().sendAll(reqList.toArray(new ApiResult[0]));
        for (int i = 0; i < categoryList.itemList.size(); ++i) {
            FindCategoryPagesRequest subReq = reqList.get(i);
            CategoryInfo categoryVo = (CategoryInfo) categoryList.itemList.get(i);

            com.alrarix.m.app.model.CategoryList subCategoryListMo = subReq.getData();
            CategoryList subCategoryList = new CategoryList();
            subCategoryList.setValue(subCategoryListMo);
            // Each category's subCategoryInfoList is replaced by the itemList of its converted
            // child response.
            categoryVo.subCategoryInfoList = subCategoryList.itemList;
        }
        return categoryList;
    }
}
