/*
 * Task whose loadData returns CommentBiz.queryCommentGoods for the order id and item id captured
 * at construction.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.CommentOrder;
import com.alrarix.m.app.utils.DataLoader;

final class CommentGoodsTask implements DataLoader {
    final String orderId;

    final long itemId;

    CommentGoodsTask(String orderId, long itemId) {
        this.orderId = orderId;
        this.itemId = itemId;
    }

    @Override
    public Object loadData() {
        return queryCommentGoods();
    }

    public CommentOrder queryCommentGoods() {
        return CommentBiz.queryCommentGoods(orderId, itemId);
    }

}
