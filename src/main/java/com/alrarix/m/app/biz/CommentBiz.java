/*
 * Loads and submits goods comments by running blocking API requests and mapping their models to
 * entity objects. Each public load or submit method wraps its arguments in a task and passes it to
 * request with the common executor. Tasks such as CommentGoodsTask call back into the
 * package-level query methods here. A comment page and its label summary are fetched together with
 * sendAll, as are an order's detail and its comments. Submission sends all comments in one
 * request; on success it posts a delayed order notification and picks the result message from
 * config switches.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.api.request.FindCommentInfoListRequest;
import com.alrarix.m.app.api.request.FindCommentLabelsRequest;
import com.alrarix.m.app.api.request.GetCommentsRequest;
import com.alrarix.m.app.api.request.OrderDetailRequest;
import com.alrarix.m.app.api.request.PublishCommentRequest;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.StatusInfo;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.CommentLabel;
import com.alrarix.m.app.entity.CommentOrder;
import com.alrarix.m.app.entity.CommentSummary;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.model.CommentItem;
import com.alrarix.m.app.model.CommentItemList;
import com.alrarix.m.app.model.CommentListResult;
import com.alrarix.m.app.model.CommentTree;
import com.alrarix.m.app.model.KeyValuePair;
import com.alrarix.m.app.model.OrderPriceDetail;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.utils.api.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CommentBiz extends BaseBiz {
    /**
     * Wraps each tree's commentGoodsInfo in a new Comment and appends it to summary.values in
     * input order; an empty list adds nothing.
     */
    private static void fillComments(CommentSummary summary, List<CommentTree> comments) {
        for (CommentTree tree : comments) {
            Comment comment = new Comment();
            comment.setValue(tree.commentGoodsInfo);
            summary.values.add(comment);
        }
    }

    /**
     * Passes a GoodsCommentPageTask holding the goods id, paging values and filter type to
     * request, together with callback.
     */
    public static void loadComments(long lGoodsId, int pageNum, int pageSize, int type,
            SimpleCallback callback) {
        request(callback, new GoodsCommentPageTask(lGoodsId, pageNum, pageSize, type),
                ExecutorHolder.commonExecutor);
    }

    /**
     * The CommentGoodsTask it queues calls queryCommentGoods with the same order id and item id.
     */
    public static void loadGoodsComment(String orderId, long itemId, SimpleCallback callback) {
        request(callback, new CommentGoodsTask(orderId, itemId), ExecutorHolder.commonExecutor);
    }

    /**
     * The OrderCommentsTask it queues returns the list built by queryOrderComments.
     */
    public static void loadOrderComments(String orderId, SimpleCallback callback) {
        request(callback, new OrderCommentsTask(orderId), ExecutorHolder.commonExecutor);
    }

    /**
     * The SubmitCommentsTask it queues runs submitCommentsInternal, so the task's result is that
     * StatusInfo.
     */
    public static void submitComments(List<Comment> comments, SimpleCallback callback) {
        request(callback, new SubmitCommentsTask(comments), ExecutorHolder.commonExecutor);
    }

    /**
     * Every comment is converted and sent whatever its status, but the two flags come only from
     * comments whose commentStatus2 is 0. For example, one such comment with one image sets both
     * flags, while comments with any other status affect neither.
     */
    static StatusInfo submitCommentsInternal(List<Comment> comments) {
        List<CommentItem> items = new ArrayList<>();
        boolean hasValidComment = false;
        boolean hasValidImg = false;
        for (Comment comment : comments) {
            CommentItem item = comment.convertToAPI();
            items.add(item);
            if (comment.commentStatus2 == 0) {
                if (!hasValidComment) {
                    hasValidComment = true;
                }
                if (comment.imgs != null && comment.imgs.size() > 0 && !hasValidImg) {
                    hasValidImg = true;
                }
            }
        }
        PublishCommentRequest request = new PublishCommentRequest(items);
        request.forceSend = true;
        ApiClient.getInstance().send(request);
        // 通知商品评论
        if (request.getData() != null && comments.size() > 0) {
            // Only the first comment's mOrderId goes into the intent, so all comments are taken to
            // share one order; an empty list skips the notification.
            String orderId = comments.get(0).mOrderId;
            // Receivers must match the action NotificationCommentedGoods and the extra key
            // orderid; CommentBroadcast posts this intent on EventBus when the delayed task runs.
            Intent intent = new Intent("NotificationCommentedGoods");
            intent.putExtra("orderid", orderId);
            // 延迟500ms 发送
            TaskExecutor.getCommonInstance().executeDelayed(new CommentBroadcast(intent), 500L);
        }
        // 默认情况
        StatusInfo info = new StatusInfo();
        // success is set only when the publish request returned data; otherwise the StatusInfo
        // goes back as constructed, with no message set here.
        if (request.getData() != null) {
            info.success = true;
            // 评价成功 同时问有赠送积分
            if (ConfigManager.getInstance().getEnable("ordercommentreturnintegral") > 0
                    && hasValidComment) {
                // The points message is used only when the ordercommentreturnintegral switch is
                // above 0 and at least one comment had status 0; hasValidImg then picks between
                // the image and no-image sub-keys.
                if (hasValidImg) {
                    // 评论有图 获得积分提示
                    info.message = ConfigManager.getInstance().getSubInfoValue(
                            "ordercommentreturnintegral",
                            "commenthasimageinfo");
                } else {
                    // 评论没有图片 获得积分提示
                    info.message = ConfigManager.getInstance().getSubInfoValue(
                            "ordercommentreturnintegral",
                            "commentnothasimageinfo");
                }
            }
            // Covers both a disabled switch and an empty config value by falling back to the plain
            // success string.
            if (TextUtils.isEmpty(info.message)) {
                // 评论成功
                info.message = ResourceUtil.getString(R.string.goods_comment_success);
            }
        }
        return info;
    }

    /**
     * Returns a CommentOrder whose orderGoodsInfo and commentGoodsInfo stay unset in three cases:
     * either request lacks data, the comment list is empty, or no goods item matches itemId.
     */
    static CommentOrder queryCommentGoods(String orderId, long itemId) {
        OrderDetailRequest detailRequest = new OrderDetailRequest(orderId);
        // Long.parseLong throws NumberFormatException for a non-numeric orderId, before any
        // request is sent.
        GetCommentsRequest commentsRequest = new GetCommentsRequest(Long.parseLong(orderId));
        commentsRequest.setItemId(itemId);
        // Both requests go out in one sendAll call, and each result is then read separately with
        // getData.
        ApiClient.getInstance().sendAll(new ApiResult[]{detailRequest, commentsRequest});
        CommentOrder commentOrder = new CommentOrder();
        if (detailRequest.getData() != null && commentsRequest.getData() != null) {
            OrderPriceDetail priceDetail = detailRequest.getData();
            Order order = new Order();
            order.setValue(priceDetail);
            CommentItemList itemList = commentsRequest.getData();
            if (itemList.value != null && itemList.value.size() > 0) {
                // Only the first comment item is used, since the comments request was narrowed to
                // itemId.
                CommentItem commentItem = (CommentItem) itemList.value.get(0);
                Comment comment = new Comment();
                comment.setValue(commentItem);
                // 只获取一个商品
                for (OrderPackage orderPackage : (List<OrderPackage>) order.orderPackageItemList) {
                    for (OrderGoods orderGoods : (List<OrderGoods>) orderPackage.orderGoodsItemList) {
                        // Goods are matched by itemId equality across every package, and the
                        // single Comment built above is attached to the match.
                        if (orderGoods.itemId == itemId) {
                            commentOrder.orderGoodsInfo = orderGoods;
                            commentOrder.commentGoodsInfo = comment;
                            break;
                        }
                    }
                }
            }
        }
        if (commentOrder == null) {
            throw new ApiException(1001000, ResourceUtil.getString(
                    R.string.product_is_not_exist), "API");
        }
        return commentOrder;
    }

    /**
     * Sends the page request and the label request together and merges both into one entity
     * CommentSummary; either part can be missing independently of the other.
     */
    static CommentSummary queryCommentPage(long lGoodsId, int pageNum, int pageSize, int type) {
        // 筛选状态
        FindCommentInfoListRequest commentPageRequest = new FindCommentInfoListRequest(lGoodsId,
                type, pageSize);
        commentPageRequest.setPageNum(pageNum);
        FindCommentLabelsRequest labelsRequest = new FindCommentLabelsRequest(lGoodsId);
        List<ApiResult> requests = new ArrayList<>();
        requests.add(commentPageRequest);
        requests.add(labelsRequest);
        ApiClient.getInstance().sendAll(requests.toArray(new ApiResult[requests.size()]));
        CommentListResult listResult = commentPageRequest.getData();
        CommentSummary summary = new CommentSummary();
        // Paging fields are read from listResult.page only when commentGoods is present, so page
        // must be non-null whenever commentGoods is.
        if (listResult != null && listResult.commentGoods != null) {
            CommentBiz.fillComments(summary, listResult.commentGoods);
            summary.rows = listResult.page.pageSize;
            summary.pageIndex = listResult.page.pageNum;
            // Checks whether the total exceeds the rows covered so far. With totalNum 45 and
            // pageSize 20, pageNum 2 gives 45 > 40, so true; pageNum 3 gives 45 > 60, so false.
            summary.hasMore = listResult.page.totalNum > listResult.page.pageNum
                    * listResult.page.pageSize;
        }
        // This is the API model CommentSummary, not the entity being filled, hence the full name.
        com.alrarix.m.app.model.CommentSummary commentSummary = labelsRequest.getData();
        // 评论分类标签数据
        summary.labelList = new ArrayList<>();
        // When the label request has no data, the page is returned without score or labels.
        if (commentSummary == null) {
            return summary;
        }
        summary.score = commentSummary.score;
        summary.commentCount = commentSummary.commentCount;
        // Each pair becomes a label whose count is parsed from its value, and a non-numeric value
        // throws NumberFormatException. getFilterNameById runs after id is set.
        for (KeyValuePair pair : (List<KeyValuePair>) commentSummary.keyValuePaires) {
            CommentLabel label = new CommentLabel();
            label.id = pair.key;
            label.count = Integer.parseInt(pair.value);
            label.getFilterNameById();
            summary.labelList.add(label);
        }
        return summary;
    }

    /**
     * Returns a raw list with one Comment per item, in API order. Missing data or a null value
     * list gives an empty list, never null, and a non-numeric orderId makes Long.parseLong throw.
     */
    static List queryOrderComments(String orderId) {
        GetCommentsRequest commentsRequest = new GetCommentsRequest(Long.parseLong(orderId));
        ApiClient.getInstance().send(commentsRequest);
        List<Comment> comments = new ArrayList<>();
        if (commentsRequest.getData() != null) {
            CommentItemList itemList = commentsRequest.getData();
            if (itemList.value != null) {
                for (CommentItem item : (List<CommentItem>) itemList.value) {
                    Comment comment = new Comment();
                    comment.setValue(item);
                    comments.add(comment);
                }
            }
        }
        return comments;
    }
}
