/*
 * Loads the data for a mall item page by sending several backend requests in one batch and mapping
 * each response onto entity objects. Each public loader wraps its arguments and this instance in a
 * task object and passes it, with the callback, to executeTask on the ExecutorHolder.sQuickId
 * executor. The private builders send all their requests through one NetClient.execute call and
 * then read each request's response. A missing response leaves the matching entity empty instead
 * of failing the whole result. The class adds no fields of its own.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.api.service.request.CheckItemFlagRequest;
import com.alrarix.m.app.api.service.request.GetActivityListRequest;
import com.alrarix.m.app.api.service.request.GetCommentGoodsRequest;
import com.alrarix.m.app.api.service.request.GetCommentStatRequest;
import com.alrarix.m.app.api.service.request.GetFlashSaleRequest;
import com.alrarix.m.app.api.service.request.GetItemDetailRequest;
import com.alrarix.m.app.api.service.request.GetRecommendProductRequest;
import com.alrarix.m.app.api.service.request.GetSkuRequest;
import com.alrarix.m.app.api.service.response.ActivityListResponse;
import com.alrarix.m.app.api.service.response.ActivityResponse;
import com.alrarix.m.app.api.service.response.BooleanResponse;
import com.alrarix.m.app.api.service.response.CommentGoodsPageResponse;
import com.alrarix.m.app.api.service.response.CommentStatResponse;
import com.alrarix.m.app.api.service.response.FlashSaleResponse;
import com.alrarix.m.app.api.service.response.ItemDetailResponse;
import com.alrarix.m.app.api.service.response.ItemSkuResponse;
import com.alrarix.m.app.api.service.response.RecommendProductListResponse;
import com.alrarix.m.app.api.service.response.RecommendProductResponse;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.ActivityInfo;
import com.alrarix.m.app.entity.CommentGoods;
import com.alrarix.m.app.entity.CommentInfo;
import com.alrarix.m.app.entity.HotDataInfo;
import com.alrarix.m.app.entity.ItemDetailInfo;
import com.alrarix.m.app.entity.ItemInfo;
import com.alrarix.m.app.entity.RecommendProductInfo;
import com.alrarix.m.app.entity.SkuInfo;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.ArrayList;
import java.util.List;

public class B2cMallBiz extends BaseBiz
{
    public B2cMallBiz(final Context context)
    {
        super(context);
    }

    /**
     * The scene value is handed on unchanged; buildItemDetail applies it only when it is positive.
     */
    public void loadItemDetail(final long itemId, final int scene, final Callback callback)
    {
        executeTask(callback, new ItemDetailTask(this, itemId, scene), ExecutorHolder.sQuickId);
    }

    public void loadSkuInfo(final long itemId, final long skuId, final Callback callback)
    {
        executeTask(callback, new SkuInfoTask(this, itemId, skuId), ExecutorHolder.sQuickId);
    }

    public void loadFlag(final long itemId, final String flag, final Callback callback)
    {
        executeTask(callback, new FlagTask(this, itemId, flag), ExecutorHolder.sQuickId);
    }

    /**
     * Builds an ItemInfo for one SKU from the SKU, flash-sale and activity-list requests. itemId
     * and skuId are set from the arguments. skuInfo, hotDataInfo and activityInfoList are non-null
     * even when their response is missing, holding empty objects in that case.
     */
    private ItemInfo buildSkuInfo(long itemId, long skuId)
    {
        GetSkuRequest request1 = new GetSkuRequest(skuId);
        GetFlashSaleRequest request2 = new GetFlashSaleRequest(itemId);
        GetActivityListRequest request3 = new GetActivityListRequest(itemId);
        // The three requests go out in one execute call, and each response is read from its own
        // request object afterwards, so the getResponse calls must follow this line.
        NetClient.getInstance().execute(request1, request2, request3);
        final ItemSkuResponse skuResponse = request1.getResponse();
        final FlashSaleResponse flashSaleResponse = request2.getResponse();
        final ActivityListResponse activityListResponse = request3.getResponse();
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.itemId = itemId;
        itemInfo.skuId = skuId;
        SkuInfo skuInfo = new SkuInfo();
        HotDataInfo hotDataInfo = new HotDataInfo();
        List<ActivityInfo> activityInfoList = new ArrayList<ActivityInfo>();
        if (skuResponse != null) {
            skuInfo.setValue(skuResponse);
        }
        if (flashSaleResponse != null) {
            hotDataInfo.setValue(flashSaleResponse);
        }
        if (activityListResponse != null) {
            // Each activity becomes one ActivityInfo, kept in the order the server sent them.
            for (ActivityResponse activity : activityListResponse.value)
            {
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setValue(activity);
                activityInfoList.add(activityInfo);
            }
        }
        itemInfo.skuInfo = skuInfo;
        itemInfo.hotDataInfo = hotDataInfo;
        itemInfo.activityInfoList = activityInfoList;
        return itemInfo;
    }

    /**
     * Builds the whole item page from six batched requests: detail, flash sale, activities,
     * recommendations, comment stats and one image comment. The result holds exactly one ItemInfo
     * in itemInfoList.
     */
    private ItemDetailInfo buildItemDetail(long itemId, int scene)
    {
        GetItemDetailRequest request1 = new GetItemDetailRequest(itemId);
        GetFlashSaleRequest request2 = new GetFlashSaleRequest(itemId);
        GetActivityListRequest request3 = new GetActivityListRequest(itemId);
        GetRecommendProductRequest request4 = new GetRecommendProductRequest(itemId);
        // With a zero or negative scene the recommendation request keeps whatever scene it was
        // built with.
        if (scene > 0) {
            request4.setScene(scene);
        }
        GetCommentStatRequest request5 = new GetCommentStatRequest(itemId);
        // Page index 0 and size 1, with onlyImage set to 1, fetch a single image comment, which is
        // used below as lastComment.
        GetCommentGoodsRequest request6 = new GetCommentGoodsRequest(itemId, 0, 1);
        request6.setOnlyImage(1);
        NetClient.getInstance().execute(request1, request2, request3, request4, request5, request6);
        final ItemDetailResponse itemDetailResponse = request1.getResponse();
        final FlashSaleResponse flashSaleResponse = request2.getResponse();
        final ActivityListResponse activityListResponse = request3.getResponse();
        final RecommendProductListResponse recommendProductListResponse = request4.getResponse();
        final CommentStatResponse commentStatResponse = request5.getResponse();
        final CommentGoodsPageResponse commentGoodsResponse = request6.getResponse();
        ItemDetailInfo itemDetailInfo = new ItemDetailInfo();
        itemDetailInfo.currentItemId = itemId;
        ItemInfo itemInfo = new ItemInfo();
        HotDataInfo hotDataInfo = new HotDataInfo();
        List<ActivityInfo> activityInfoList = new ArrayList<ActivityInfo>();
        List<RecommendProductInfo> recommendProductInfoList = new ArrayList<RecommendProductInfo>();
        CommentInfo commentInfo = new CommentInfo();
        if (itemDetailResponse != null)
        {
            // The same detail response fills both the page-level info and the single ItemInfo.
            itemDetailInfo.setValue(itemDetailResponse);
            itemInfo.setValue(itemDetailResponse);
        }
        if (flashSaleResponse != null)
        {
            hotDataInfo.setValue(flashSaleResponse);
            // The activity list is applied to hotDataInfo only when a flash-sale response exists.
            hotDataInfo.setValue(activityListResponse);
            // Remaining time is measured against the flash-sale request's server time, not the
            // device clock, in milliseconds. For example, endTime 1,000,090,999 and server time
            // 1,000,000,000 give 90,999 / 1000 = 90 seconds, because integer division truncates.
            // If the sale has already ended, flashEndSeconds is 0 and endTime is left as setValue
            // set it.
            if (flashSaleResponse.endTime > request2.getServerTime())
            {
                hotDataInfo.flashEndSeconds = (flashSaleResponse.endTime - request2.getServerTime())/1000;
                hotDataInfo.endTime = flashSaleResponse.endTime;
            }
            else
            {
                hotDataInfo.flashEndSeconds = 0;
            }
        }
        if (activityListResponse != null)
        {
            for (ActivityResponse activity : activityListResponse.value)
            {
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setValue(activity);
                activityInfoList.add(activityInfo);
            }
        }
		if (recommendProductListResponse != null)
		{
			for (RecommendProductResponse recommend : recommendProductListResponse.value)
			{
				RecommendProductInfo recommendProductInfo = new RecommendProductInfo();
				recommendProductInfo.setValue(recommend);
				recommendProductInfoList.add(recommendProductInfo);
			}
		}
        if (commentStatResponse != null)
        {
            commentInfo.commentCount = commentStatResponse.commentCount;
            commentInfo.commentScore = commentStatResponse.score;
        }
        if (commentGoodsResponse != null)
        {
            CommentGoods commentGoods = new CommentGoods();
            // An empty comment page still sets lastComment, to a blank CommentGoods; lastComment
            // stays unset only when the response is null.
            if (commentGoodsResponse.commentGoods.size() > 0) {
                commentGoods.setValue(commentGoodsResponse.commentGoods.get(0).commentGoodsInfo);
            }
            commentInfo.lastComment = commentGoods;
        }
        itemInfo.hotDataInfo = hotDataInfo;
        itemInfo.activityInfoList = activityInfoList;
        List<ItemInfo> itemInfoList = new ArrayList<ItemInfo>();
        itemInfoList.add(itemInfo);
        // This is a fallback. Only when the flash-sale data supplied no app list does the first
        // SECKILL activity's app list fill it, so data set by setValue takes precedence.
        if (itemInfo.hotDataInfo != null && itemInfo.hotDataInfo.activityAppList == null) {
            itemInfo.hotDataInfo.activityAppList = findSeckillAppList(itemInfo.activityInfoList);
        }
        itemDetailInfo.itemInfoList = itemInfoList;
        itemDetailInfo.recommendProductInfoList = recommendProductInfoList;
        itemDetailInfo.commentInfo = commentInfo;
        return itemDetailInfo;
    }

    /**
     * Parses the flag into a numeric origin app id and asks the server whether the item carries
     * it. The result is null when no response arrives.
     */
    private Boolean queryFlag(long itemId, String flag)
    {
        long originAppId = 0L;
        try
        {
            originAppId = Long.parseLong(flag);
        }
        catch (Throwable ignored)
        {
            // a flag that is not a number is sent as 0
        }
        CheckItemFlagRequest request = new CheckItemFlagRequest(itemId, originAppId);
        NetClient.getInstance().execute(request);
        final BooleanResponse response = request.getResponse();
        // A missing response gives null, as the other queries leave missing parts empty.
        // The unboxed value may also be null.
        if (response == null) {
            return null;
        }
        return response.value;
    }

    /**
     * Returns the appList of the first activity whose type equals "SECKILL", ignoring case. It
     * returns null when the list is null, is empty or has no such activity.
     */
    private List findSeckillAppList(List<ActivityInfo> activityInfoList)
    {
        if (activityInfoList != null)
        {
            for (ActivityInfo activityInfo : activityInfoList)
            {
                if ("SECKILL".equalsIgnoreCase(activityInfo.activityType))
                {
                    return activityInfo.appList;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

}
