/*
 * Horizontal strip of media thumbnails. Each setEntity removes the previous thumbnails and adds
 * one DisplayImgView per entry of a MediaGridEntity: sized to the entity, loaded from a
 * size-specific URL, clickable, and marked with a video icon unless the entry is a photo.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.MediaType;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaItem extends BaseListItem {

	MediaGridEntity entity;
	private LinearLayout mediaLayout;
	/**
	 * Tracks the thumbnails added by setEntity, so the next bind removes exactly those and leaves
	 * the rest of the layout alone.
	 */
	private List mediaViews;
	
	public MediaItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		mediaViews = new ArrayList();
		mediaLayout = (LinearLayout)(LayoutInflater.from(getContext()).inflate(R.layout.common_media_view, null));
		addView(mediaLayout);		
	}
	
	@Override
	public void setEntity(final ItemSpec entity) {
		super.setEntity(entity);		
		this.entity = (MediaGridEntity)entity;
		
		//remove old images if necessary
		for (DisplayImgView item : (List<DisplayImgView>)mediaViews) {
			mediaLayout.removeView(item);
		}
		mediaViews.clear();
		
		// getDimension returns pixels as a float, and the padding below truncates it to an int.
		float groupItemMargin = (float) MediaItem.this.getContext()
				.getResources().getDimension(R.dimen.page_edg_mar);
		
		float itemMargin = (float) MediaItem.this.getContext()
				.getResources().getDimension(R.dimen.small_padding);
		
		// A null items list leaves the strip empty.
		if (this.entity.items != null) {
			int index = 0;

			for (com.alrarix.m.app.entity.MediaItem item : (List<com.alrarix.m.app.entity.MediaItem>) this.entity.items) {
				final DisplayImgView mediaItem = new DisplayImgView(getContext());
				// Only the first thumbnail is indented by the page edge margin; each later one by
				// the small padding. Three items get edge, small, small as left padding.
				mediaItem.setPadding(index == 0 ? (int)groupItemMargin : (int)itemMargin, 0, 0, 0);
				mediaItem.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The URL is built for the entity's item width and height, the same size the view
				// is given next.
				ImageLoader.getInstance().display(
						mediaItem.getBigImg(),
						WebUrlUtil.urlString(item.urlString,
								this.entity.itemWidth,
								this.entity.itemHeight, true));
				mediaItem.resizeDeprecated(this.entity.itemWidth,
						this.entity.itemHeight);
				mediaItem.setOnClickListener(ListenerWrappers.wrapClick(new MediaItemClickListener(MediaItem.this, item)));
				// Every type other than PHOTO shows the video icon.
				if(item.type == MediaType.PHOTO) {
					mediaItem.setVideoIconVisible(false);
				} else {
					mediaItem.setVideoIconVisible(true);
				}
				mediaLayout.addView(mediaItem);
				mediaViews.add(mediaItem);
				index++;
			}
		}
	}

}
