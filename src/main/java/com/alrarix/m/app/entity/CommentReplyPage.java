/*
 * Page of replies built from a CommentThread: the paging counters come from its page, and each
 * child of its root comment becomes a CommentItem.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.CommentNode;
import com.alrarix.m.app.model.CommentThread;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyPage extends PageResult {
    public CommentReplyPage() {
        values = new ArrayList();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        // Items are appended to values, which the constructor creates empty; only the children are
        // added, not the root comment itself.
        if (value != null && value instanceof CommentThread) {
            CommentThread commentThread = (CommentThread) value;

            // Without page info, pageIndex, rows and totalNum keep their earlier values.
            if (commentThread.page != null) {
                pageIndex = commentThread.page.pageNum;
                rows = commentThread.page.currentNum;
                totalNum = commentThread.page.totalNum;
            }
            if (commentThread.comment != null && commentThread.comment.children != null) {
                for (CommentNode comment : (List<CommentNode>) commentThread.comment.children) {
                    CommentItem item = new CommentItem();
                    item.setValue(comment);
                    values.add(item);
                }
            }
        }
    }
}
