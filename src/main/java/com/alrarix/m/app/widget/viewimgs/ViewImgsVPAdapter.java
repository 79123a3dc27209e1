/*
 * Pager adapter that turns a list of ViewMediaItem into MediaItem objects and inflates one
 * DisplayImgView per item up front. Each view opens the full-screen preview on click, and video
 * items also get a video-icon listener. The raw list sets the page count and the image URL loaded
 * in instantiateItem, while the converted list feeds the click listeners. Views are reused across
 * page loads, and notifyDataSetChanged rebuilds both the converted list and every view.
 */
package com.alrarix.m.app.widget.viewimgs;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.MediaType;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;

import java.util.ArrayList;
import java.util.List;

public class ViewImgsVPAdapter extends PagerAdapter {
    Context context;
    /**
     * Converted MediaItem list, index-aligned with mediaList; it is what the preview launcher
     * receives.
     */
    List items;
    private List mediaList;
    /**
     * One ItemHolder per page, index-aligned with mediaList; instantiateItem looks views up here
     * by position.
     */
    private List holders = new ArrayList();

    public ViewImgsVPAdapter(List items, Context context) {

        this.mediaList = items;
        this.context = context;
        // convertItems must run first, because createHolders reads the converted items by index.
        convertItems(items);
        createHolders();
    }

    private void createHolders() {
        for (int i = 0; i < getCount(); i++) {
            ItemHolder holder = new ItemHolder(this);
            DisplayImgView view = (DisplayImgView) LayoutInflater.from(context).inflate(R.layout.view_imgs_img,
                    null);

            view.setOnClickListener(ListenerWrappers.wrapClick(new ImageClickListener(this, i)));

            MediaItem mediaItem = (MediaItem) this.items.get(i);
            if (mediaItem.type == MediaType.VIDEO) {

                view.setVideoIconClickListener(ListenerWrappers.wrapClick(new VideoClickListener(this, mediaItem)));
            }
            holder.view = view;
            holders.add(holder);
        }
    }

    private void convertItems(List mediaList) {
        items = new ArrayList();
        // Every element must be a ViewMediaItem, or the loop fails with ClassCastException; photos
        // get no video URL.
        for (ViewMediaItem item : (List<ViewMediaItem>) mediaList) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.urlString = item.getUrl();
            switch (item.getType()) {
                case photo:
                    mediaItem.type = MediaType.PHOTO;
                    break;
                case video:
                    mediaItem.type = MediaType.VIDEO;
                    mediaItem.videoUrlString = item.getVideoUrl();
            }
            this.items.add(mediaItem);
        }

    }

    /**
     * Called before the adapter is attached, so each pre-inflated view is sized to the pager's
     * dimensions.
     */
    public void updateImageSize(int width, int height) {
        for (int i = 0; i < getCount(); i++) {
            ((ItemHolder) holders.get(i)).view.resizeDeprecated(width, height);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DisplayImgView view = ((ItemHolder) holders.get(position)).view;

        ViewMediaItem item = (ViewMediaItem) mediaList.get(position);
        String url = item.getUrl();
        int imgHeight = view.getImgHeight();
        // The view's image height is passed as both the width and the height of the requested
        // image URL.
        view.loadImage(WebUrlUtil.urlString(url, imgHeight, imgHeight, true));
        view.setVideoIconVisible(item.getType() == ViewMediaType.video);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Rebuilds the converted items and all views from the same mediaList before the base class
     * notifies the pager, so later instantiateItem calls get the fresh views.
     */
    @Override
    public void notifyDataSetChanged() {
        convertItems(mediaList);
        holders.clear();
        createHolders();
        super.notifyDataSetChanged();
    }
}
