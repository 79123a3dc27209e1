/*
 * List screen showing one ordered item and its comment. It reads the order id and item id from the
 * arguments and leaves if either is missing, then loads that item's comment. SysReplyLoadCallback
 * stores the result in orderItem and calls rebuildItems, which shows a goods row followed by a
 * comment row.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.os.Bundle;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.CommentBiz;
import com.alrarix.m.app.entity.CommentOrder;
import com.alrarix.m.app.view.product.EvaluateContentItemInfo;
import com.alrarix.m.app.view.product.EvaluateGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class SysReplyFragment extends BaseListFragment {

    private String orderId;

    /**
     * Stays 0 when the itemid argument is absent, and initViews treats 0 as missing.
     */
    private long itemId;

    /**
     * Must be set before rebuildItems runs, because rebuildItems reads it.
     */
    CommentOrder orderItem;

    private List items = new ArrayList();

    @Override
    public void onFirstViewCreated() {
        Bundle bundle = getArguments();
        orderId = bundle.getString("orderid");
        String tempId = bundle.getString("itemid");
        // The item id arrives as text and must parse as a long.
        if (tempId != null) {
            itemId = Long.parseLong(tempId);
        }
        super.onFirstViewCreated();

    }

    @Override
    protected void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(orderId)) {
            goBack();
            return;
        }
        if (itemId == 0) {
            goBack();
            return;
        }
        getNavBar().setTitle(ResourceUtil.getString(R.string.comment_sys_reply));
        updateLastRefreshTime();

    }

    final void updateLastRefreshTime() {
        CommentBiz.loadGoodsComment(orderId, itemId, new SysReplyLoadCallback(this));
    }

    /**
     * Clears the list first, so repeated loads do not duplicate rows.
     */
    final void rebuildItems() {
        items.clear();
        EvaluateGoodsInfo goodsInfo = new EvaluateGoodsInfo();
        goodsInfo.goods = orderItem.orderGoodsInfo;
        goodsInfo.sortIndex = 8;
        items.add(goodsInfo);
        EvaluateContentItemInfo commentInfo = new EvaluateContentItemInfo();
        commentInfo.evaluateInfo = orderItem.commentGoodsInfo;
        items.add(commentInfo);
        setData(items);
    }
}
