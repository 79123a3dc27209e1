/*
 * One grid row for a MediaItem: its MediaInfo items, cell width and height, and item click
 * listener.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.ItemSpec;

import java.util.List;

public class MediaGridEntity extends ItemSpec {
	public int itemWidth;
	public int itemHeight;

	public List items;

	public OnMediaItemClickListener listener;

	public MediaGridEntity() {
		itemClass = MediaItem.class;
	}
}
