/*
 * Holds the filter and page arguments of OrderBiz.loadOrderList. loadData passes them unchanged to
 * fetchOrderListTarget and returns a PagedList of Orders with its hasMore flag, or null when the
 * list response has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.DataLoader;

final class OrderListTask implements DataLoader {
        final String status;
        final String paymentStatus;
        final int pageNum;
        final int pageSize;

        OrderListTask(String status, String paymentStatus, int pageNum, int pageSize) {
            this.status = status;
            this.paymentStatus = paymentStatus;
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }

        public PagedList fetchOrderList() {
            return OrderBiz.fetchOrderListTarget(status, paymentStatus, pageNum, pageSize);
        }

        @Override
        public Object loadData() {
            return fetchOrderList();
        }
    }
