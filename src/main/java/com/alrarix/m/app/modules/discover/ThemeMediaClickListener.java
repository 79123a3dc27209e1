/*
 * Handles taps on a theme's media. A video plays by its video URL. An image opens the full-screen
 * viewer over all of the theme's media, starting at the tapped item.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.MediaType;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.OnMediaItemClickListener;
import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

class ThemeMediaClickListener implements OnMediaItemClickListener {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeMediaClickListener(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onItemClick(View clickedView, MediaItem mediaItem) {
        if (mediaItem.type == MediaType.VIDEO) {
            AppUtils.playVideo(detailFragment.getActivity(), mediaItem.videoUrlString);
        } else {
            // Finds the position of the first media entry whose URL ends with the tapped URL. For
            // example, with URLs [a.jpg, b.jpg, c.jpg] and b.jpg tapped, index is 1.
            int index = 0;
            for (MediaItem loop : detailFragment.theme.medias) {
                if (loop.urlString.endsWith(mediaItem.urlString)) {
                    break;
                }
                // If nothing matches, the loop ends with index equal to the number of media
                // entries.
                index++;
            }
            new PreviewPicsLauncher(detailFragment.getActivity(), index, detailFragment.theme.medias).launch();
        }
    }
}
