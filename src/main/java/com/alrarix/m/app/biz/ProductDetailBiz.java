/*
 * Fetches product ("theme") data from the API and turns the responses into entity objects. Each
 * public load method wraps a build or query method in a small DataLoader task and passes it, with
 * the caller's callback, to BaseBiz.request on the common executor. The build and query methods
 * send their requests through ApiClient and read each request's getData as soon as send or sendAll
 * returns, and they run inside those tasks. Paged results share one rule: hasMore is true while
 * totalNum is greater than pageNum times pageSize.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;
import com.alrarix.m.app.model.CommentNode;
import com.alrarix.m.app.model.CommentThread;
import com.alrarix.m.app.model.ThemeDetail;
import com.alrarix.m.app.model.ThemeFavorite;
import com.alrarix.m.app.model.ThemeFavoriteList;
import com.alrarix.m.app.model.ThemePageInfo;
import com.alrarix.m.app.api.request.CancelMyLoveRequest;
import com.alrarix.m.app.api.request.FindCommonCommentInfoListRequest;
import com.alrarix.m.app.api.request.FindMyLoveThemeListRequest;
import com.alrarix.m.app.api.request.FindThemeBaseListByLabelRequest;
import com.alrarix.m.app.api.request.FindThemeBaseListRequest;
import com.alrarix.m.app.api.request.IsMyLoveBatchRequest;
import com.alrarix.m.app.api.request.IsMyLoveRequest;
import com.alrarix.m.app.api.request.IsMyWantRequest;
import com.alrarix.m.app.api.request.SaveMyLoveRequest;
import com.alrarix.m.app.api.request.SaveMyWantRequest;
import com.alrarix.m.app.api.request.ThemeDetailRequest;
import com.alrarix.m.app.api.request.TopCommentInfoListRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemeComments;
import com.alrarix.m.app.entity.ThemeItem;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductDetailBiz extends BaseBiz {
    /**
     * 获取商品是否我喜欢和是否想买
     */
    public static Theme getProductState(final long productId) {
        // Both requests go out in a single sendAll. A Theme comes back only when both carry data;
        // otherwise the result is null, and the caller cannot tell which request came back empty.
        IsMyLoveRequest loveRequest = new IsMyLoveRequest(productId);
        IsMyWantRequest wantRequest = new IsMyWantRequest(productId);
        ApiClient.getInstance().sendAll(new ApiResult[]{loveRequest, wantRequest});
        if (loveRequest.getData() != null && wantRequest.getData() != null) {
            Theme theme = new Theme();
            theme.isLoved = ((BooleanValue) loveRequest.getData()).value;
            theme.isWantBuy = ((BooleanValue) wantRequest.getData()).value;
            return theme;
        }
        return null;
    }

    /**
     * Wraps each CommentNode in a CommentItem and appends it to comments.results, so the caller
     * must set that list first. When the sender is the current user, the avatar URL is replaced
     * with the session user's head image URL.
     */
    private static void fillComments(final PagedList comments, final List items) {
        for (Object item : items) {
            CommentItem commentItem = new CommentItem();
            commentItem.setValue((CommentNode) item);
            if (UserSession.getInstance().getUserId() == commentItem.sendId) {
                commentItem.sendAvatar.urlString = UserSession.getInstance().getUserInfo().headImgUrl;
            }
            comments.results.add(commentItem);
        }
    }

    public static void loadProductList(final SimpleCallback callback, final int pageNum, final int pageSize) {
        request(callback, new ProductListPageTask(pageNum, pageSize), ExecutorHolder.commonExecutor);
    }
    
    public static void loadProductDetail(final long productId, final int pageNum, final SimpleCallback callback) {
        request(callback, new ProductDetailTask(productId, pageNum), ExecutorHolder.commonExecutor);
    }
    
    public static void loadIsLoved(final long productId, final SimpleCallback callback) {
        request(callback, new LovedStateTask(productId), ExecutorHolder.commonExecutor);
    }
    
    public static void loadIsWantBuy(final long productId, final SimpleCallback callback) {
        request(callback, new WantBuyStateTask(productId), ExecutorHolder.commonExecutor);
    }
    
    public static void loadExists(final long productId, final SimpleCallback callback) {
        request(callback, new ExistsStateTask(productId), ExecutorHolder.commonExecutor);
    }

    public static void loadProductState(final long productId, final SimpleCallback callback) {
        request(callback, new ProductStateTask(productId), ExecutorHolder.commonExecutor);
    }

    /**
     * productIds is passed unchanged to FindThemeBaseListByLabelRequest; loadProductsByIds below
     * takes an array instead and uses the batch love request.
     */
    public static void loadProductListFromList(final SimpleCallback callback, final List productIds, final int pageNum, final int pageSize) {
        request(callback, new ProductListTask(productIds, pageNum, pageSize), ExecutorHolder.commonExecutor);
    }

    public static void loadProductPage(final SimpleCallback callback, final int categoryId, final int pageNum, final int pageSize) {
        request(callback, new ProductPageTask(categoryId, pageNum, pageSize), ExecutorHolder.commonExecutor);
    }

    public static void loadProductsByIds(final SimpleCallback callback, final long[] productIds) {
        request(callback, new ProductsByIdsTask(productIds), ExecutorHolder.commonExecutor);
    }

    /**
     * Gets the detail, the top comments and one page of all comments in one sendAll, plus the love
     * and want states when the user is logged in. Returns null whenever the detail request has no
     * data, even if comments arrived.
     */
    static ThemeComments buildProductDetail(final long productId, final int pageNum) {
        List requests = new ArrayList();
        ThemeDetailRequest detailRequest = new ThemeDetailRequest(productId);
        TopCommentInfoListRequest commentTopRequest = new TopCommentInfoListRequest(productId);
        // Built with a literal 1 followed by this method's pageNum.
        FindCommonCommentInfoListRequest commentAllRequest = new FindCommonCommentInfoListRequest(productId, 1, pageNum);
        requests.add(detailRequest);
        requests.add(commentTopRequest);
        requests.add(commentAllRequest);
        IsMyWantRequest wantRequest = null;
        IsMyLoveRequest loveRequest = null;
        // For guests both state requests stay null and are never sent, so isLoved and isWantBuy
        // keep whatever Theme.setValue gave them.
        if (UserSession.getInstance().isLoggedIn()) {
            loveRequest = new IsMyLoveRequest(productId);
            wantRequest = new IsMyWantRequest(productId);
            requests.add(loveRequest);
            requests.add(wantRequest);
        }
        ApiClient.getInstance().sendAll((ApiResult[]) requests.toArray(new ApiResult[requests.size()]));
        ThemeDetail themeDetail = (ThemeDetail) detailRequest.getData();
        PagedList comments = new PagedList();
        PagedList allComments = new PagedList();

        CommentNode commentList = (CommentNode) commentTopRequest.getData();
        CommentThread commentThread = (CommentThread) commentAllRequest.getData();
        // Hot comments form one unpaged list, so hasMore is fixed at false; allComments keeps its
        // starting hasMore unless a page block is present.
        comments.hasMore = false;
        comments.results = new ArrayList();
        allComments.results = new ArrayList();
        // Missing top comments or missing children leave the list empty rather than null.
        if (commentList != null && commentList.children != null) {
            fillComments(comments, commentList.children);
        }
        if (commentThread != null && commentThread.comment != null && commentThread.comment.children != null) {
            fillComments(allComments, commentThread.comment.children);
            // For example, totalNum 25 with pageNum 2 and pageSize 10 gives 25 > 20, so there are
            // more pages; at pageNum 3 it gives 25 > 30, so there are none.
            if (commentThread.page != null)
                allComments.hasMore = commentThread.page.totalNum > commentThread.page.pageNum * commentThread.page.pageSize;
        }
        ThemeComments detailEntry = new ThemeComments();
        if (themeDetail != null) {
            Theme theme = new Theme();
            theme.setValue(themeDetail);
            // A missing state response leaves the value from setValue in place and does not fail.
            if (loveRequest != null && loveRequest.getData() != null) {
                theme.isLoved = ((BooleanValue) loveRequest.getData()).value;
            }
            if (wantRequest != null && wantRequest.getData() != null) {
                theme.isWantBuy = ((BooleanValue) wantRequest.getData()).value;
            }
            detailEntry.theme = theme;
            detailEntry.hotComments = comments;
            detailEntry.latestComments = allComments;
            return detailEntry;
        }
        return null;
    }
    
    /**
     * Returns null when the response carries no ThemePageInfo; hasMore is set only when a page
     * block exists.
     */
    static ThemePage buildProductListFromList(final List productIds, final int pageNum, final int pageSize) {
        FindThemeBaseListByLabelRequest pageRequest = new FindThemeBaseListByLabelRequest(productIds, pageNum, pageSize);
        ApiClient.getInstance().send(pageRequest);
        ThemePage page = new ThemePage();
        ThemePageInfo info = ((ThemePageInfo) pageRequest.getData());
        page.setValue(info);
        if (info != null && info.page != null) {
            page.hasMore = info.page.totalNum > info.page.pageNum * info.page.pageSize;
        }
        return info == null ? null : page;
    }
    
    /**
     * Unlike the other page builders, this one never returns null: with no data it returns a
     * ThemePage that was given null, and the loved flags are skipped when values is null.
     */
    static ThemePage buildProductList(final int pageNum, final int pageSize) {
        FindMyLoveThemeListRequest pageRequest = new FindMyLoveThemeListRequest(pageNum, pageSize);
        ApiClient.getInstance().send(pageRequest);
        ThemePage page = new ThemePage();
        page.setValue((ThemePageInfo) pageRequest.getData());
        if (page.values != null) {
            // every theme in this list is one the user loves
            Iterator iterator = page.values.iterator();
            while (iterator.hasNext()) {
                ((Theme) iterator.next()).isLoved = true;
            }
        }
        return page;
    }
    /**
     * Same shape as buildProductListFromList, but chosen by category id through
     * FindThemeBaseListRequest.
     */
    static ThemePage buildProductPage(final int categoryId, final int pageNum, final int pageSize) {
        FindThemeBaseListRequest pageRequest = new FindThemeBaseListRequest(categoryId, pageNum, pageSize);
        ApiClient.getInstance().send(pageRequest);
        ThemePage page = new ThemePage();
        ThemePageInfo info = ((ThemePageInfo) pageRequest.getData());
        page.setValue(info);
        if (info != null && info.page != null) {
            page.hasMore = info.page.totalNum > info.page.pageNum * info.page.pageSize;
        }
        return info == null ? null : page;
    }
    /**
     * Turns each ThemeFavorite from the batch request into a ThemeItem; missing data gives an
     * empty list, never null.
     */
    static List buildProductsByIds(final long[] productIds) {
        IsMyLoveBatchRequest request = new IsMyLoveBatchRequest(productIds);
        ApiClient.getInstance().send(request);
        List items = new ArrayList();
        ThemeFavoriteList list = (ThemeFavoriteList) request.getData();
        if (list != null && list.value != null) {
            for (ThemeFavorite themeFav : (List<ThemeFavorite>) list.value) {
                ThemeItem item = new ThemeItem();
                item.setValue(themeFav);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sends a SaveMyLoveRequest for the product and returns the value of the BooleanValue it
     * carries.
     */
    static Boolean queryIsLoved(final long productId) {
        SaveMyLoveRequest request = new SaveMyLoveRequest(productId);
        ApiClient.getInstance().send(request);
        return ((BooleanValue) request.getData()).value;
    }

    /**
     * Sends a CancelMyLoveRequest for the product and returns the value of its BooleanValue.
     */
    static Boolean queryIsWantBuy(final long productId) {
        CancelMyLoveRequest request = new CancelMyLoveRequest(productId);
        ApiClient.getInstance().send(request);
        return ((BooleanValue) request.getData()).value;
    }

    /**
     * Sends a SaveMyWantRequest for the product; a response without data gives false.
     */
    static Boolean queryExists(final long productId) {
        SaveMyWantRequest request = new SaveMyWantRequest(productId);
        ApiClient.getInstance().send(request);
        return request.getData() != null ? ((BooleanValue) request.getData()).value : false;
    }
}
