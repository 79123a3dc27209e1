/*
 * Plays the entry's local video through AppUtils.playVideo, using the adapter's context, when the
 * preview image of its page is clicked.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.view.View;

import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.AppUtils;

class LocalVideoClickListener implements View.OnClickListener {
    final PreviewImgVPAdapter adapter;
    final MediaItem entity;

    LocalVideoClickListener(PreviewImgVPAdapter adapter, MediaItem entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.playVideo(adapter.context, entity.localVideoUrlString);
    }
}
