/*
 * Loads item and SKU detail data. Each public load method wraps its arguments in one of this
 * package's loader classes and passes it to the inherited request helper on the common executor,
 * and the loader then calls one of the static build or query methods here. buildItemDetail and
 * buildSkuDetail send several requests in one sendAll batch and merge whichever responses have
 * data into entity objects. Both add a collect-state request only while UserSession reports a
 * login. The single-request methods reduce a missing BooleanValue to false, so a failed response
 * yields default values instead of an exception.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.api.request.ActivityInfoRequest;
import com.alrarix.m.app.api.request.ArrivalNoticeRequest;
import com.alrarix.m.app.api.request.CancelCollectRequest;
import com.alrarix.m.app.api.request.CollectGoodsRequest;
import com.alrarix.m.app.api.request.FindCommentInfoListRequest;
import com.alrarix.m.app.api.request.FindCommentLabelsRequest;
import com.alrarix.m.app.api.request.GetProductHotDataRequest;
import com.alrarix.m.app.api.request.GetSkuInfoRequest;
import com.alrarix.m.app.api.request.IsCollectedRequest;
import com.alrarix.m.app.api.request.ItemInfoRequest;
import com.alrarix.m.app.api.request.MixDiscountProductsRequest;
import com.alrarix.m.app.api.request.RecommendProductsRequest;
import com.alrarix.m.app.model.Activity2;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.CommentListResult;
import com.alrarix.m.app.model.CommentSummary;
import com.alrarix.m.app.model.CommentTree;
import com.alrarix.m.app.model.DiscountItem;
import com.alrarix.m.app.model.DiscountItemList;
import com.alrarix.m.app.model.GoodsDetail;
import com.alrarix.m.app.model.ItemSaleInfo;
import com.alrarix.m.app.model.ProductBrief;
import com.alrarix.m.app.model.ProductBriefList;
import com.alrarix.m.app.model.SaleItem;
import com.alrarix.m.app.model.ValueList;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailBiz extends BaseBiz {

    /**
     * Returns the appList of the first activity whose type equals "SECKILL" ignoring case, so
     * "seckill" also matches. It returns null for a null list or when no activity matches.
     */
    private static List findSeckillAppList(List<com.alrarix.m.app.entity.B2cActivity> appList) {
        if (appList != null) {
            for (com.alrarix.m.app.entity.B2cActivity item : appList) {
                if ("SECKILL".equalsIgnoreCase(item.activityType)) {
                    return item.appList;
                }
            }
        }
        return null;
    }

    /**
     * A recommendCount of zero or less leaves the recommendation request at its own default size.
     */
    public static void loadItemDetail(long itemId, int recommendCount, SimpleCallback callback) {
        request(callback, new ItemDetailLoader(itemId, recommendCount), ExecutorHolder.commonExecutor);
    }

    public static void loadSkuDetail(long itemId, long skuId, SimpleCallback callback) {
        request(callback, new SkuDetailLoader(itemId, skuId), ExecutorHolder.commonExecutor);
    }

    public static void loadFavored(long itemId, SimpleCallback callback) {
        request(callback, new ItemFavoredLoader(itemId), ExecutorHolder.commonExecutor);
    }

    /**
     * The SKU id stays a string here and is parsed in parseCollected.
     */
    public static void loadCollected(long itemId, String skuId, SimpleCallback callback) {
        request(callback, new ItemCollectedLoader(itemId, skuId), ExecutorHolder.commonExecutor);
    }

    /**
     * Batches the item info, hot data, activity, recommendation, comment label and comment list
     * requests, and the collect state when logged in. It then assembles one SaleInfo whose lists
     * and comment summary are non-null even when every response is empty.
     */
    static com.alrarix.m.app.entity.SaleInfo buildItemDetail(long itemId, int recommendCount) {
        // the collect state is only queried for a logged-in user
        final boolean hasIsCollectedReq = UserSession.getInstance().isLoggedIn();

        // With a login, slot 6 holds the collect-state request; without one, the array has 6
        // slots. This keeps the array passed to sendAll free of null entries.
        ApiResult[] results = new ApiResult[hasIsCollectedReq ? 7 : 6];

        ItemInfoRequest itemInfoRequest = new ItemInfoRequest(itemId);
        GetProductHotDataRequest hotDataRequest = new GetProductHotDataRequest(itemId);
        ActivityInfoRequest activityInfoRequest = new ActivityInfoRequest(itemId);
        RecommendProductsRequest recommendRequest = new RecommendProductsRequest(itemId);
        if (recommendCount > 0) {
            recommendRequest.setSize(recommendCount);
        }
        FindCommentLabelsRequest labelsRequest = new FindCommentLabelsRequest(itemId);
        // Only the first entry of commentGoods is read below.
        FindCommentInfoListRequest commentListRequest = new FindCommentInfoListRequest(itemId, 0, 1);
        commentListRequest.setPageNum(1);
        results[0] = itemInfoRequest;
        results[1] = hotDataRequest;
        results[2] = activityInfoRequest;
        results[3] = recommendRequest;
        results[4] = labelsRequest;
        results[5] = commentListRequest;


        IsCollectedRequest isCollectedRequest = null;
        if (hasIsCollectedReq) {
            isCollectedRequest = new IsCollectedRequest(itemId);
            results[6] = isCollectedRequest;
        }

        ApiClient.getInstance().sendAll(results);

        // Each response is read after sendAll returns, and any of them may be null when its
        // request produced no data.
        SaleItem saleItem = (SaleItem) itemInfoRequest.getData();
        ItemSaleInfo hotData = (ItemSaleInfo) hotDataRequest.getData();
        ValueList activityList = (ValueList) activityInfoRequest.getData();
        ProductBriefList recommendList = (ProductBriefList) recommendRequest.getData();
        CommentSummary commentLabels = (CommentSummary) labelsRequest.getData();
        CommentListResult commentListResult = (CommentListResult) commentListRequest.getData();

        com.alrarix.m.app.entity.SaleInfo detail = new com.alrarix.m.app.entity.SaleInfo();

        detail.currentItemId = itemId;

        com.alrarix.m.app.entity.ItemInfo itemInfo = new com.alrarix.m.app.entity.ItemInfo();
        com.alrarix.m.app.entity.ItemStock hotDataInfo = new com.alrarix.m.app.entity.ItemStock();
        List<com.alrarix.m.app.entity.B2cActivity> activityInfoVos = new ArrayList<com.alrarix.m.app.entity.B2cActivity>();
        List<com.alrarix.m.app.entity.RecommendProduct> recommendProducts = new ArrayList<com.alrarix.m.app.entity.RecommendProduct>();
        com.alrarix.m.app.entity.CommentSummary2 commentInfo = new com.alrarix.m.app.entity.CommentSummary2();

        if (saleItem != null) {
            detail.setValue(saleItem);
            itemInfo.setValue(saleItem);
            // isCollected is set only when item info arrived and the user is logged in; otherwise
            // ItemInfo keeps its default.
            if (isCollectedRequest != null) {
                BooleanValue v = (BooleanValue) isCollectedRequest.getData();
                itemInfo.isCollected = v == null ? false : v.value;
            }
        }
        if (hotData != null) {
            hotDataInfo.setValue(hotData);
            hotDataInfo.setValue(activityList);
            // The countdown is set only when the sale ends after the server time. For example, an
            // endTime of 5,090,500 and a server time of 5,000,000 give 90,500, which integer
            // division turns into 90. Otherwise the countdown is 0 and endTime is not copied.
            if (hotData.endTime > hotDataRequest.getServerTime()) {
                hotDataInfo.flashEndSeconds = (hotData.endTime - hotDataRequest.getServerTime()) / 1000;
                hotDataInfo.endTime = hotData.endTime;
            } else {
                hotDataInfo.flashEndSeconds = 0;
            }
        }
        if (activityList != null) {
            // Activities are mapped in response order, and findSeckillAppList relies on that order
            // when it picks the first match.
            for (Activity2 activity : (List<Activity2>) activityList.value) {
                com.alrarix.m.app.entity.B2cActivity item = new com.alrarix.m.app.entity.B2cActivity();
                item.setValue(activity);
                activityInfoVos.add(item);
            }
        }
        if (recommendList != null) {
            for (ProductBrief brief : (List<ProductBrief>) recommendList.value) {
                com.alrarix.m.app.entity.RecommendProduct item = new com.alrarix.m.app.entity.RecommendProduct();
                item.setValue(brief);
                recommendProducts.add(item);
            }
        }
        if (commentLabels != null) {
            commentInfo.commentCount = commentLabels.commentCount;
            commentInfo.commentScore = commentLabels.score;
        }
        // A present result always yields a lastComment. If commentGoods is empty, that comment is
        // a blank Comment.
        if (commentListResult != null) {
            com.alrarix.m.app.entity.Comment lastComment = new com.alrarix.m.app.entity.Comment();
            if (commentListResult.commentGoods.size() > 0) {
                CommentTree item0 = (CommentTree) commentListResult.commentGoods.get(0);
                lastComment.setValue(item0.commentGoodsInfo);
            }
            commentInfo.lastComment = lastComment;
        }

        itemInfo.hotDataInfo = hotDataInfo;
        itemInfo.activityInfoList = activityInfoVos;


        List<com.alrarix.m.app.entity.ItemInfo> itemInfoList = new ArrayList<com.alrarix.m.app.entity.ItemInfo>();
        itemInfoList.add(itemInfo);

        // hotDataInfo is never null here, since it is created above. The seckill app list is used
        // only when the hot data left activityAppList unset.
        if (itemInfo.hotDataInfo != null) {
            if (itemInfo.hotDataInfo.activityAppList == null) {
                itemInfo.hotDataInfo.activityAppList = findSeckillAppList(itemInfo.activityInfoList);
            }
        }

        detail.itemInfoList = itemInfoList;
        detail.recommendProductInfoList = recommendProducts;
        detail.commentInfo = commentInfo;

        return detail;
    }

    /**
     * A skuId that cannot be parsed, including null, is sent as 0. Returns false when the
     * response carries no data.
     */
    static Boolean parseCollected(long itemId, String skuId) {
        long sku = 0;
        try {
            sku = Long.parseLong(skuId);
        } catch (Throwable t) {
        }
        // The parsed SKU id, or 0, goes with the item id in an ArrivalNoticeRequest.
        ArrivalNoticeRequest request = new ArrivalNoticeRequest(itemId, sku);
        ApiClient.getInstance().send(request);
        BooleanValue data = request.getData();
        return data == null ? false : data.value;
    }

    public static void loadItemComments(long itemId, long skuId, SimpleCallback callback) {
        request(callback, new ItemCommentLoader(itemId, skuId), ExecutorHolder.commonExecutor);
    }

    public static void loadSubscribed(long currentItemId, SimpleCallback callback) {
        request(callback, new ItemSubscribedLoader(currentItemId), ExecutorHolder.commonExecutor);
    }

    /**
     * Sends a CollectGoodsRequest for the item and returns its boolean, or false when no data
     * comes back.
     */
    static boolean isFavored(long itemId) {
        CollectGoodsRequest request = new CollectGoodsRequest(itemId);
        ApiClient.getInstance().send(request);
        BooleanValue data = (BooleanValue)request.getData();
        return data == null ? false : data.value;
    }

    /**
     * Sends a CancelCollectRequest for the item and returns its boolean, or false when no data
     * comes back.
     */
    static boolean isSubscribed(long itemId) {
        CancelCollectRequest request = new CancelCollectRequest(itemId);
        ApiClient.getInstance().send(request);
        BooleanValue data = (BooleanValue)request.getData();
        return data == null ? false : data.value;
    }

    /**
     * Like buildItemDetail but narrower. The SKU info is requested by skuId alone, while hot data,
     * activities and collect state are requested by itemId. There is no flash countdown and no
     * seckill fallback, and isCollected is set whenever a login was detected, whether or not SKU
     * info arrived.
     */
    static com.alrarix.m.app.entity.ItemInfo buildSkuDetail(long itemId, long skuId) {
        boolean has = UserSession.getInstance().isLoggedIn();

        // The array has 4 slots only when logged in, so slot 3 is never null in the batch.
        ApiResult[] rs = new ApiResult[has ? 4 : 3];

        GetSkuInfoRequest fetchItemInfoRequest = new GetSkuInfoRequest(skuId);
        GetProductHotDataRequest fetchProductHotDataRequest = new GetProductHotDataRequest(itemId);
        ActivityInfoRequest activityInfoRequest = new ActivityInfoRequest(itemId);
        rs[0] = fetchItemInfoRequest;
        rs[1] = fetchProductHotDataRequest;
        rs[2] = activityInfoRequest;

        IsCollectedRequest isCollectedRequest = null;
        if (has) {
            isCollectedRequest = new IsCollectedRequest(itemId);
            rs[3] = isCollectedRequest;
        }

        ApiClient.getInstance().sendAll(rs);

        GoodsDetail goodsDetail = (GoodsDetail) fetchItemInfoRequest.getData();
        ItemSaleInfo hotData = (ItemSaleInfo) fetchProductHotDataRequest.getData();
        ValueList activityList = (ValueList) activityInfoRequest.getData();

        com.alrarix.m.app.entity.ItemInfo itemInfo = new com.alrarix.m.app.entity.ItemInfo();
        // Both ids come from the arguments, so the result names the requested pair even if every
        // response is empty.
        itemInfo.itemId = itemId;
        itemInfo.skuId = skuId;
        com.alrarix.m.app.entity.ProductInfo productInfo = new com.alrarix.m.app.entity.ProductInfo();
        com.alrarix.m.app.entity.ItemStock hotDataInfo = new com.alrarix.m.app.entity.ItemStock();

        List<com.alrarix.m.app.entity.B2cActivity> activityInfoVos = new ArrayList<com.alrarix.m.app.entity.B2cActivity>();

        if (goodsDetail != null) {
            productInfo.setValue(goodsDetail);
        }
        if (hotData != null) {
            hotDataInfo.setValue(hotData);
        }
        if (activityList != null) {
            for (Activity2 activity : (List<Activity2>) activityList.value) {
                com.alrarix.m.app.entity.B2cActivity item = new com.alrarix.m.app.entity.B2cActivity();
                item.setValue(activity);
                activityInfoVos.add(item);
            }
        }

        itemInfo.skuInfo = productInfo;
        itemInfo.hotDataInfo = hotDataInfo;
        itemInfo.activityInfoList = activityInfoVos;

        if (isCollectedRequest != null) {
            BooleanValue v = (BooleanValue) isCollectedRequest.getData();
            itemInfo.isCollected = v == null ? false : v.value;
        }

        return itemInfo;
    }

    /**
     * Sends one MixDiscountProductsRequest. It always returns a PagedList with a non-null results
     * list, which is empty when the response carries no data.
     */
    static com.alrarix.m.app.entity.PagedList buildItemComments(long productId, long skuId) {
        MixDiscountProductsRequest request = new MixDiscountProductsRequest(productId, skuId);
        ApiClient.getInstance().send(request);
        com.alrarix.m.app.entity.PagedList list = new com.alrarix.m.app.entity.PagedList();
        list.results = new ArrayList<com.alrarix.m.app.entity.SaleGoodsItem>();
        DiscountItemList sourceList = (DiscountItemList) request.getData();
        if (sourceList != null) {
            for (DiscountItem r : (List<DiscountItem>) sourceList.value) {
                com.alrarix.m.app.entity.SaleGoodsItem item = new com.alrarix.m.app.entity.SaleGoodsItem();
                item.setValue(r);
                list.results.add(item);
            }
        }
        return list;
    }
}
