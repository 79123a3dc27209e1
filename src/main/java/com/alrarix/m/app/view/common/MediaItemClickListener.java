/*
 * Forwards a click on one media cell, with that cell's MediaInfo, to the row's
 * OnMediaItemClickListener. The listener is read at click time, and nothing happens if it is null.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

import com.alrarix.m.app.entity.MediaInfo;

 class MediaItemClickListener implements View.OnClickListener {
	final MediaItem mediaItem;
	final MediaInfo entity;

	MediaItemClickListener(MediaItem mediaItem, MediaInfo entity) {
		this.mediaItem = mediaItem;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (mediaItem.entity.listener != null) {
			mediaItem.entity.listener.onItemClick(v, entity);
		}
	}
}
