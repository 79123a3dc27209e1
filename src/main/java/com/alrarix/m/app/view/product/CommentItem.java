/*
 * List-row spec carrying one Comment, rendered by ProductCommentListItem with sort index zero.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Comment;

public class CommentItem extends ItemSpec {
    public Comment comment;

    public CommentItem() {
        itemClass = ProductCommentListItem.class;
        sortIndex = 0;
    }
}
