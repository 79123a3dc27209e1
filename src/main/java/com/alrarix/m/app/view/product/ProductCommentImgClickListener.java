/*
 * Opens the full-screen preview over a comment's imgs list at the tapped position, using the
 * item's context, which must be an Activity for the cast to succeed.
 */
package com.alrarix.m.app.view.product;

import android.app.Activity;
import android.view.View;

import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

 class ProductCommentImgClickListener implements View.OnClickListener {
    final ProductCommentListItem item;
    final int position;

    ProductCommentImgClickListener(ProductCommentListItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new PreviewPicsLauncher((Activity)(item.context), position, item.data.imgs).launch();
    }
}
