/*
 * Row data for one MediaItem line: its medias, their shared image size and the click listener,
 * filled by MediaItemUtil.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.MediaInfo;

import java.util.List;

public class MediaItemEntity extends BaseListItemEntity {
    public List<MediaInfo> medias;
    public int imageHeight;
    public int imageWidth;
    public OnMediaItemClickListener onClickListener;

    public MediaItemEntity() {
        itemViewClass = MediaItem.class;

    }


}
