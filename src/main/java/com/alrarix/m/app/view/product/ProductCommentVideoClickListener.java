/*
 * Plays a comment's video when clicked, handing the chosen URL and the item's context to
 * AppUtils.playVideo.
 */
package com.alrarix.m.app.view.product;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.AppUtils;

 class ProductCommentVideoClickListener implements View.OnClickListener {
    final ProductCommentListItem item;
    final MediaItem media;

    ProductCommentVideoClickListener(ProductCommentListItem item, MediaItem media) {
        this.item = item;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // A local copy wins over the remote URL; a null or empty localVideoUrlString falls back to
        // videoUrlString.
        String url = TextUtils.isEmpty(media.localVideoUrlString) ? media.videoUrlString
                : media.localVideoUrlString;
        AppUtils.playVideo(item.context, url);
    }
}
