/*
 * Fills a page of comments from an Api_COMMENT_CommentSearchResult. Paging numbers come from its
 * page block, and the items are the children of its top comment, each converted into a
 * CommentInfo.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.client.api.resp.Api_COMMENT_Comment;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentSearchResult;

import java.util.ArrayList;

public class CommentListEntity extends BaseListEntity<CommentInfo> {

    public CommentListEntity() {
        super();
        values = new ArrayList<CommentInfo>();
    }


    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if(value != null && value instanceof Api_COMMENT_CommentSearchResult){
            Api_COMMENT_CommentSearchResult apiInfo = (Api_COMMENT_CommentSearchResult)value;
            // page is read without a null check, so it must be present for this value type.
            pageIndex = apiInfo.page.pageNum;
            rows = apiInfo.page.currentNum;
            totalNum = apiInfo.page.totalNum;

            if (apiInfo.comment != null && apiInfo.comment.children != null) {
                for (Api_COMMENT_Comment apiComment : apiInfo.comment.children) {
                    CommentInfo item = new CommentInfo();
                    item.setValue(apiComment);
                    // Items are appended, so a second setValue call adds to the earlier items.
                    values.add(item);
                }
            }
        }
    }
}
