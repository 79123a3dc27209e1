/*
 * Wraps an order id as a DataLoader whose loadData returns the first CommentIntegral from
 * OrderBiz.fetchComment, or null when the comment status list is null or empty.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.model.CommentIntegral;
import com.alrarix.m.app.utils.DataLoader;

final class CommentTask implements DataLoader {
        final String orderId;

        CommentTask(String orderId) {
            this.orderId = orderId;
        }

        public CommentIntegral fetchComment() {
            return OrderBiz.fetchComment(orderId);
        }

        @Override
        public Object loadData() {
            return fetchComment();
        }
    }
