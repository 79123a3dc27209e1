/*
 * Plays a media item's video when its video icon is tapped. It prefers the local video URL and
 * falls back to the remote one when the local string is null or empty.
 */
package com.alrarix.m.app.widget.viewimgs;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.AppUtils;

class VideoClickListener implements View.OnClickListener{
    final ViewImgsVPAdapter adapter;
    final MediaItem item;

    VideoClickListener(ViewImgsVPAdapter adapter, MediaItem mediaItem) {
        this.adapter = adapter;
        this.item = mediaItem;
    }

    @Override
    public void onClick(View v) {
        String url = TextUtils.isEmpty(item.localVideoUrlString) ? item.videoUrlString : item.localVideoUrlString;
        AppUtils.playVideo(adapter.context, url);
    }
}
