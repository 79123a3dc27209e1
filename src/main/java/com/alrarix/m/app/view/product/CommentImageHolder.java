/*
 * Holds one comment image view together with the ProductCommentListItem it belongs to, which is
 * fixed at construction.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.utils.cusview.DisplayImgView;

class CommentImageHolder {
    /*default*/ DisplayImgView imgView;
    /*default*/ final ProductCommentListItem item;

    CommentImageHolder(ProductCommentListItem productCommentListItem) {
        this.item = productCommentListItem;
    }
}
