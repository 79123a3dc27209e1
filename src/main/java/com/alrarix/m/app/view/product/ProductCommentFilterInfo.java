/*
 * Spec for the comment filter row: the label summary, the selected label id (null for none) and
 * the change listener, rendered by ProductCommentFilterItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CommentSummary;

public class ProductCommentFilterInfo extends ItemSpec {
    public CommentSummary filter;
    public String selectedId;
    public ProductCommentFilterListener listener;
    
    public ProductCommentFilterInfo() {
        this.itemClass = ProductCommentFilterItem.class;
        this.sortIndex = 0;
    }
}
