/*
 * Each static fetch method follows one pattern. It builds an API request, sends it through the
 * shared ApiClient, then reads request.getData() right after send returns, casts it to the
 * expected model and wraps it. It mostly returns null when no data came back. The public load
 * methods never send anything themselves: they wrap the matching fetch method in a small
 * DataLoader and pass that loader, ExecutorHolder.commonExecutor and the caller's SimpleCallback
 * to the inherited request helper. The package-private loaders call back into these static
 * methods, so the two layers depend on each other's method names.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alrarix.m.app.api.request.GetCartRequest;
import com.alrarix.m.app.api.request.MiniCartTotalCountRequest;
import com.alrarix.m.app.api.request.RefreshCartRequest;
import com.alrarix.m.app.api.request.RemoveItemsFromCartRequest;
import com.alrarix.m.app.api.request.UpdateItemNumCartRequest;
import com.alrarix.m.app.api.request.UserPreferClickRequest;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.CartItemStatus;
import com.alrarix.m.app.entity.GoodsSummary;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.model.CartInfo;
import com.alrarix.m.app.model.IntValue;
import com.alrarix.m.app.model.ItemBrief;
import com.alrarix.m.app.model.ItemBriefList;
import com.alrarix.m.app.model.ItemRef;
import com.alrarix.m.app.model.ItemSelection;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ProductCartBiz extends BaseBiz {

    /**
     * 获取购物车信息
     * @return ShoppingCart
     */
    static ShoppingCart fetchCart() {
        GetCartRequest request = new GetCartRequest();
        ApiClient.getInstance().send(request);

        // A missing CartInfo yields null rather than an empty ShoppingCart, so callers must
        // null-check.
        CartInfo cartInfo = (CartInfo) request.getData();
        return cartInfo == null ? null : new ShoppingCart(cartInfo);
    }

    /**
     * 获取购物车数目
     * @return Integer
     */
    static Integer queryCount() {
        MiniCartTotalCountRequest request = new MiniCartTotalCountRequest();
        ApiClient.getInstance().send(request);


        IntValue data = (IntValue) request.getData();
        return data.value;
    }

    /**
     * 更新购物车数目
     * @return ShoppingCart
     */
    static ShoppingCart queryItem(String id, int quantity, String mainItemId) {
        UpdateItemNumCartRequest request = new UpdateItemNumCartRequest(id, quantity);
        // The main item id goes on the request only when it is non-empty; null or "" leaves it
        // unset.
        if (!TextUtils.isEmpty(mainItemId)) {
            request.setMainItemId(mainItemId);
        }
        ApiClient.getInstance().send(request);

        CartInfo cartInfo = (CartInfo) request.getData();
        return cartInfo == null ? null :new ShoppingCart(cartInfo);
    }

    /**
     * 清除已选中商品
     * @return ShoppingCart
     */
    static ShoppingCart submitCartItems(List<ItemRef> params) {
        // The response is the cart as it stands after the listed items are removed.
        RemoveItemsFromCartRequest request = new RemoveItemsFromCartRequest(params);
        ApiClient.getInstance().send(request);

        CartInfo cartInfo = (CartInfo) request.getData();
        return cartInfo == null ? null :new ShoppingCart(cartInfo);
    }

    /**
     * 获取喜爱商品
     * @return PagedList
     */
    static PagedList fetchPriceList() {
        UserPreferClickRequest request = new UserPreferClickRequest();
        ApiClient.getInstance().send(request);

        // Stays null when the response or its list is missing; an empty list yields a PagedList
        // whose results list is empty.
        PagedList result = null;
        ItemBriefList value = (ItemBriefList) request.getData();
        if (value != null && value.value != null) {
            result = new PagedList();
            result.results = new ArrayList();
            // Each ItemBrief becomes a GoodsSummary; the three prices are assigned after setValue,
            // so they always end up as the brief's own values.
            for (ItemBrief data : (List<ItemBrief>) value.value) {
                GoodsSummary gs = new GoodsSummary();
                gs.setValue(data);
                gs.originPrice = data.originPrice;
                gs.sellingPrice = data.sellingPrice;
                gs.referencePrice = data.referencePrice;
                result.results.add(gs);
            }
        }
        return result;
    }

    public static void loadCartSummary(SimpleCallback simpleCallback) {
        // Runs fetchCart through a CartFetcher via the inherited request helper on the common
        // executor.
        request(simpleCallback, new CartFetcher(), ExecutorHolder.commonExecutor);
    }

    /**
     * Expects a non-null list of CartItemStatus. Each entry becomes an ItemSelection carrying its
     * item id, its selected flag and, when non-null, its main item id. The whole list goes out in
     * one refresh request.
     */
    static ShoppingCart refreshCart(List params) {
        List<ItemSelection> itemSelections = new ArrayList<ItemSelection>();
        for (CartItemStatus ccw : (List<CartItemStatus>) params) {
            ItemSelection ccd = new ItemSelection();
            if (ccw.mainItemId != null) {
                ccd.mainItemId = ccw.mainItemId;
            }
            ccd.isSelected = ccw.selected;
            ccd.itemId = ccw.itemId;
            itemSelections.add(ccd);
        }
        RefreshCartRequest request = new RefreshCartRequest(itemSelections);
        ApiClient.getInstance().send(request);

        CartInfo cartInfo = (CartInfo) request.getData();
        return cartInfo == null ? null :new ShoppingCart(cartInfo);
    }

    /**
     * Copies each CartItemStatus's item id, and its main item id when non-null, into an ItemRef.
     * It then runs a CartCheckLoader, which sends them in a remove-items request; selection flags
     * are not carried over.
     */
    public static void checkItems(List items, SimpleCallback simpleCallback) {
        List<ItemRef> itemSelections = new ArrayList<ItemRef>();
        for (int i = 0, size = items.size(); i < size; i++) {
            ItemRef itemRef = new ItemRef();
            if (((CartItemStatus) items.get(i)).mainItemId != null) {
                itemRef.mainItemId = ((CartItemStatus) items.get(i)).mainItemId;
            }
            itemRef.itemId = ((CartItemStatus) items.get(i)).itemId;
            itemSelections.add(itemRef);
        }

        request(simpleCallback, new CartCheckLoader(itemSelections), ExecutorHolder.commonExecutor);
    }

    public static void loadCount(SimpleCallback simpleCallback) {
        request(simpleCallback, new CartCountLoader(), ExecutorHolder.commonExecutor);
    }

    /**
     * Sets the item's quantity through queryItem on the common executor; mainItemId may be null or
     * empty.
     */
    public static void loadItemDetail(String id, int quantity, String mainItemId,
                                      SimpleCallback simpleCallback) {
        request(simpleCallback,
                new ItemDetailLoader2(id, quantity, mainItemId), ExecutorHolder.commonExecutor);
    }

    /**
     * params must hold CartItemStatus objects, since refreshCart casts each one.
     */
    public static void loadCartList(List params, SimpleCallback simpleCallback) {
        request(simpleCallback, new CartListLoader(params), ExecutorHolder.commonExecutor);
    }

    public static void loadPriceList(SimpleCallback simpleCallback) {
        request(simpleCallback, new PriceListLoader(), ExecutorHolder.commonExecutor);
    }
}
