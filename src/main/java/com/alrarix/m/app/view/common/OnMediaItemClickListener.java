/*
 * Callback receiving the clicked view and the MediaInfo behind a grid cell.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

import com.alrarix.m.app.entity.MediaInfo;

public interface OnMediaItemClickListener {
	void onItemClick(View v, MediaInfo entity);
}
