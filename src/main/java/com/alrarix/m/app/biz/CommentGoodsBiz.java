/*
 * Loads order goods awaiting review, submits reviews and pages through an item's reviews together
 * with its review statistics. Each public method builds a task from this instance and its
 * arguments and passes it, with the callback, to executeTask on the ExecutorHolder.sQuickId
 * executor. The private methods send their requests through NetClient.execute and convert the
 * responses into CommentGoods, GoodsCommentInfo and CommentGoodsPage entities. After a submit that
 * gets a response, an Intent named NotificationCommentedGoods, carrying the order id, is handed to
 * a task that runs on the main TaskExecutor 500 ms later.
 */
package com.alrarix.m.app.biz;

import android.content.Context;
import android.content.Intent;

import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.api.ApiCall;
import com.alrarix.m.app.api.service.request.GetCommentGoodsRequest;
import com.alrarix.m.app.api.service.request.GetCommentStatRequest;
import com.alrarix.m.app.api.service.request.GetOrderGoodsRequest;
import com.alrarix.m.app.api.service.request.GetOrderRequest;
import com.alrarix.m.app.api.service.request.SubmitCommentGoodsRequest;
import com.alrarix.m.app.api.service.response.CommentGoodsItemResponse;
import com.alrarix.m.app.api.service.response.CommentGoodsPageResponse;
import com.alrarix.m.app.api.service.response.CommentGoodsResponse;
import com.alrarix.m.app.api.service.response.CommentStatResponse;
import com.alrarix.m.app.api.service.response.KeyValueResponse;
import com.alrarix.m.app.api.service.response.OrderDetailResponse;
import com.alrarix.m.app.api.service.response.OrderGoodsListResponse;
import com.alrarix.m.app.api.service.response.PageInfo;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CartItem;
import com.alrarix.m.app.entity.CommentGoods;
import com.alrarix.m.app.entity.CommentGoodsPage;
import com.alrarix.m.app.entity.CommentLabel;
import com.alrarix.m.app.entity.GoodsCommentInfo;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.entity.OrderPackageItem;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.ApiException;
import com.alrarix.m.app.utils.net.NetClient;

import java.util.ArrayList;
import java.util.List;

public class CommentGoodsBiz extends BaseBiz
{
	public CommentGoodsBiz(Context context)
	{
		super(context);
	}
	
	public void loadOrderGoods(String orderId, long itemId, final Callback callback)
	{
		executeTask(callback, new LoadOrderGoodsTask(this, orderId, itemId), ExecutorHolder.sQuickId);
	}
	
	public void loadCommentGoodsByOrder(String orderId, final Callback callback)
	{
		executeTask(callback, new LoadCommentGoodsByOrderTask(this, orderId), ExecutorHolder.sQuickId);
	}
	
	public void submitCommentGoods(List<CommentGoods> commentGoodsList, final Callback callback)
	{
		executeTask(callback, new SubmitCommentGoodsTask(this, commentGoodsList), ExecutorHolder.sQuickId);
	}
	
	public void loadCommentGoods(long itemId, int pageNum, int pageSize, int onlyImage, final Callback callback)
	{
		executeTask(callback, new LoadCommentGoodsTask(this, itemId, pageNum, pageSize, onlyImage), ExecutorHolder.sQuickId);
	}

    /**
     * Converts each CommentGoods to its API form and submits all of them in one request. The
     * notification fires only when the server responds and the list is non-empty. Its order id
     * comes from the first entry, so the list is expected to hold goods of a single order.
     */
    private long submitCommentedGoods(List<CommentGoods> commentGoodsListInfo)
    {
        List commentGoodsList = new ArrayList();
        for (CommentGoods commentGoods : commentGoodsListInfo)
        {
            commentGoodsList.add(commentGoods.convertToAPI());
        }
        SubmitCommentGoodsRequest request = new SubmitCommentGoodsRequest(commentGoodsList);
        NetClient.getInstance().execute(request);
        if (request.getResponse() != null && commentGoodsListInfo.size() > 0) {
            String orderId = commentGoodsListInfo.get(0).mOrderId;
            Intent intent = new Intent("NotificationCommentedGoods");
            intent.putExtra("orderid", orderId);
            TaskExecutor.getMainInstance().executeDelayed(new NotifyCommentedGoodsTask(this, intent), 500);
        }
        return request.getResponse() == null ? 0 : 0;
    }

    /**
     * Fetches the order and its goods for one item in a single batch. orderId must be numeric,
     * because Long.parseLong throws NumberFormatException otherwise. Only the first goods response
     * entry is used.
     */
    private GoodsCommentInfo loadOrderGoodsInfo(String orderId, long itemId) {
        GetOrderRequest request1 = new GetOrderRequest(orderId);
        GetOrderGoodsRequest request2 = new GetOrderGoodsRequest(Long.parseLong(orderId));
        request2.setItemId(itemId);
        NetClient.getInstance().execute(request1, request2);
        GoodsCommentInfo goodsCommentInfo = new GoodsCommentInfo();
        // If either response is missing, an empty GoodsCommentInfo with unset fields is returned.
        if (request1.getResponse() != null && request2.getResponse() != null) {
            OrderDetailResponse orderDetailResponse = request1.getResponse();
            Order order = new Order();
            order.setValue(orderDetailResponse);
            if (request2.getResponse().value != null && request2.getResponse().value.size() > 0) {
                CommentGoodsResponse commentGoodsResponse = request2.getResponse().value.get(0);
                CommentGoods commentGoods = new CommentGoods();
                commentGoods.setValue(commentGoodsResponse);
                for (OrderPackageItem orderPackageItem : order.orderPackageItemList) {
                    for (CartItem cartItem : orderPackageItem.orderGoodsItemList) {
                        if (cartItem.itemId == itemId) {
                            goodsCommentInfo.orderGoodsInfo = cartItem;
                            goodsCommentInfo.commentGoodsInfo = commentGoods;
                            // The break leaves only the inner loop, so the outer loop keeps
                            // scanning. A later package that holds the same itemId overwrites the
                            // match, which means the last match wins.
                            break;
                        }
                    }
                }
            }
        }
        if (goodsCommentInfo == null) {
            throw new ApiException(1001000, "商品不存在", "API");
        }
        return goodsCommentInfo;
    }

    /**
     * Returns the order's goods as CommentGoods in server order. The list is empty when there is
     * no response or its value is null, and orderId must be numeric.
     */
    private List<CommentGoods> loadCommentGoodsList(String orderId)
    {
        GetOrderGoodsRequest request = new GetOrderGoodsRequest(Long.parseLong(orderId));
        NetClient.getInstance().execute(request);
        List<CommentGoods> commentGoodsInfoList = new ArrayList<CommentGoods>();
        if (request.getResponse() != null) {
            OrderGoodsListResponse orderGoodsListResponse = request.getResponse();
            if (orderGoodsListResponse.value != null) {
                for (CommentGoodsResponse commentGoodsResponse : orderGoodsListResponse.value) {
                    CommentGoods commentGoods = new CommentGoods();
                    commentGoods.setValue(commentGoodsResponse);
                    commentGoodsInfoList.add(commentGoods);
                }
            }
        }
        return commentGoodsInfoList;
    }

    /**
     * Sends the comment page request and the stat request together. The page response fills the
     * comment list and paging, and the stat response fills score, count and labels.
     */
    private CommentGoodsPage loadCommentGoodsPage(long itemId, int pageIndex, int pageNum, int onlyImage)
    {
        GetCommentGoodsRequest request1 = new GetCommentGoodsRequest(itemId, pageIndex, pageNum);
        request1.setOnlyImage(onlyImage);
        GetCommentStatRequest request2 = new GetCommentStatRequest(itemId);
        List<ApiCall> requestList = new ArrayList<ApiCall>();
        requestList.add(request1);
        requestList.add(request2);
        NetClient.getInstance().execute(requestList.toArray(new ApiCall[requestList.size()]));
        CommentGoodsPageResponse response = request1.getResponse();
        CommentGoodsPage commentGoodsPage = new CommentGoodsPage();
        if (response != null && response.commentGoods != null)
        {
            fillCommentGoods(commentGoodsPage, response.commentGoods);
            PageInfo page = response.page;
            commentGoodsPage.rows = page.pageNum;
            commentGoodsPage.pageIndex = page.pageSize;
            // For example, totalNum 45 with pageNum 2 and pageSize 20 gives 45 > 40, so hasMore is
            // true; with totalNum 40 it is false.
            commentGoodsPage.hasMore = page.totalNum > page.pageNum * page.pageSize;
        }
        CommentStatResponse commentStatResponse = request2.getResponse();
        // The stat fields are filled only when the stat request returned a response, so the
        // comment page is still returned when the stat request failed.
        commentGoodsPage.labelList = new ArrayList<CommentLabel>();
        if (commentStatResponse != null) {
            commentGoodsPage.score = commentStatResponse.score;
            commentGoodsPage.commentCount = commentStatResponse.commentCount;
            for (KeyValueResponse label : commentStatResponse.keyValuePaires) {
                CommentLabel commentLabel = new CommentLabel();
                commentLabel.id = label.key;
                // Label counts arrive as strings, and a non-numeric value makes Integer.parseInt
                // throw NumberFormatException, which fails the whole page load.
                commentLabel.count = Integer.parseInt(label.value);
                // This is called only after id is assigned on the label.
                commentLabel.getFilterNameById();
                commentGoodsPage.labelList.add(commentLabel);
            }
        }
        return commentGoodsPage;
    }

    /**
     * Appends to the page's existing values list in response order without clearing it first, so
     * calling this twice on one page duplicates its entries.
     */
    private void fillCommentGoods(CommentGoodsPage originPageInfo, List<CommentGoodsItemResponse> responseList)
    {
        for (CommentGoodsItemResponse response : responseList)
        {
            CommentGoods commentGoods = new CommentGoods();
            commentGoods.setValue(response.commentGoodsInfo);
            originPageInfo.values.add(commentGoods);
        }
    }

}
