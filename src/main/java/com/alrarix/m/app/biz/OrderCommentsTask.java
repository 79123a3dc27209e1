/*
 * Task whose loadData returns CommentBiz.queryOrderComments for the stored order id, a list that
 * is empty rather than null when nothing is found.
 */
package com.alrarix.m.app.biz;

import java.util.List;

import com.alrarix.m.app.utils.DataLoader;

final class OrderCommentsTask implements DataLoader {
    final String orderId;

    OrderCommentsTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public Object loadData() {
        return fetchOrderComments();
    }

    public List fetchOrderComments() {
        return CommentBiz.queryOrderComments(orderId);
    }

}
