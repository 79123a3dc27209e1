/*
 * Opens a tapped media item from the theme detail. Videos go to the video player by URL, and
 * pictures open a full-screen viewer over all of the theme's media.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.entity.MediaInfo;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.MediaType;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.OnMediaItemClickListener;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

import java.util.List;

class MediaClickListener implements OnMediaItemClickListener {
    final ThemeDetailFragment fragment;
    MediaClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, MediaInfo item) {
        if (item.type == MediaType.VIDEO) {
            AppUtils.playVideo(fragment.getActivity(), item.videoUrlString);
        } else {
            // The viewer starts at the first media whose URL ends with the tapped URL. For
            // example, with "x/a.jpg" and "x/b.jpg" and a tap on "b.jpg", it stops at 1. With no
            // match the index ends equal to the list size.
            int index = 0;
            for (MediaItem picmedia : (List<MediaItem>) fragment.theme.medias) {
                if (picmedia.urlString.endsWith(item.urlString)) {
                    break;
                }

                index++;
            }

            new PreviewPicsLauncher(fragment.getActivity(), index,
                    fragment.theme.medias).launch();
        }
    }
}
