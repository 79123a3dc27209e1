/*
 * Captures one comment-page query (goods, page, size, filter) at construction and runs it through
 * CommentBiz when the DataLoader's loadData is called. The CommentSummary comes back as a plain
 * Object, which the receiver must cast.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.CommentSummary;
import com.alrarix.m.app.utils.DataLoader;

/**
 * Background loader for one page of goods comments with a filter type.
 */
final class GoodsCommentPageTask implements DataLoader {
    final long goodsId;

    final int pageIndex;

    final int pageSize;

    final int filterType;

    GoodsCommentPageTask(long goodsId, int pageIndex, int pageSize, int filterType) {
        this.goodsId = goodsId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.filterType = filterType;
    }

    @Override
    public Object loadData() {
        // Returns a CommentSummary.
        return queryCommentPage();
    }

    /**
     * Can also be called directly to get the typed result without the cast.
     */
    public CommentSummary queryCommentPage() {
        return CommentBiz.queryCommentPage(goodsId, pageIndex, pageSize, filterType);
    }

}
