/*
 * Pages through a list of MediaItem entries, one full-screen DisplayImgView per entry. Item views
 * are inflated once per entry up front and kept in holder maps, so instantiateItem only loads the
 * image and sets up video handling before adding the saved layout. Each page gets a PhotoAttacher
 * whose tap finishes the activity, and a BitmapLoadCallback that drives the progress indicator.
 * getItemPosition returns POSITION_NONE, so every page is rebuilt after a data change. This keeps
 * pages in line with holders dropped by removeItem.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.common.view.picBrowser.PhotoAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewImgVPAdapter extends PagerAdapter {

    /**
     * Package-visible so the click and tap listeners can start videos or finish the activity with
     * it.
     */
    Context context;
    /**
     * Holds the very list object passed in, so removals made on it elsewhere change getCount.
     */
    private List imageList;
    /**
     * One map per entry, with keys "layout", "img" and "videoIcon", index-aligned with imageList.
     */
    private List viewHolders = new ArrayList();
    public PreviewImgVPAdapter(List imgList, Activity activity) {
        imageList = imgList;
        context = activity;

        initItemViews();
    }

    private void initItemViews() {
        for (int i = 0; i < imageList.size(); i++) {
            Map holder = new HashMap();
            // Inflated without a parent; the pager container adds it in instantiateItem.
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_pager_fram_layout, null);
            DisplayImgView img = (DisplayImgView) itemView.findViewById(R.id.img);
            // The video icon is looked up inside the image view, so the layout must place it
            // there.
            ImageView videoIcon = (ImageView) img.findViewById(R.id.video_icon);

            holder.put("layout", itemView);
            holder.put("img", img);
            holder.put("videoIcon", videoIcon);
            viewHolders.add(holder);
        }
    }

    public void removeItem(int position) {
        // Drops the holder for a removed entry so holders stay index-aligned with imageList. The
        // caller must already have removed the list entry itself, because getCount reads the list.
        viewHolders.remove(position);
        super.notifyDataSetChanged();
    }
    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        // The object is the layout view returned by instantiateItem for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager destroy and recreate every page on notifyDataSetChanged instead of
        // keeping pages at positions that may now be wrong.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DisplayImgView img = (DisplayImgView) ((Map) viewHolders.get(position)).get("img");
        MediaItem entity = (MediaItem) imageList.get(position);
        View videoIcon = (View) ((Map) viewHolders.get(position)).get("videoIcon");

        // A new attacher is made on each instantiation, wrapping the image view's big image.
        PhotoAttacher attacher = new PhotoAttacher(img.getBigImg());
        attacher.setOnViewTapListener(new TapToFinishListener(this));

        BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback(this, img, attacher);

        // 加载，设置显示
        img.loadImageWithCallback(entity.localUrlString, bitmapLoadCallback);

        //本地视频
        if (!com.ta.utdid2.a.a.h.a(entity.localVideoUrlString)) {
            // First of four branches, tested in order: local video, remote video, local image,
            // then the remote image as fallback. For a local video, the local image is shown with
            // the video icon, and a click on the whole image plays the video.
            ImageLoader.getInstance().displayWithListener(img.getBigImg(), entity.localUrlString, bitmapLoadCallback);
            videoIcon.setVisibility(View.VISIBLE);
            //点击显示视频
            img.setOnClickListener(ListenerWrappers.wrapClick(new LocalVideoClickListener(this, entity)));
        }

        //网络视频
        else if (!com.ta.utdid2.a.a.h.a(entity.videoUrlString)) {
            // Remote video: shows the remote image at original size, and only a click on the video
            // icon plays the video.
            ImageLoader.getInstance().displayWithListener(img.getBigImg(), WebUrlUtil.urlString(entity.urlString, WebUrlUtil.WEB_IMAGE_SIZE_ORIGINAL), bitmapLoadCallback);
            videoIcon.setVisibility(View.VISIBLE);
            img.setVideoIconClickListener(ListenerWrappers.wrapClick(new RemoteVideoClickListener(this, entity)));
        }

        //本地图片
        else if (!com.ta.utdid2.a.a.h.a(entity.localUrlString)) {

            // Local image: shown from the local path, with the video icon hidden.
            ImageLoader.getInstance().displayWithListener(img.getBigImg(), entity.localUrlString, bitmapLoadCallback);
            videoIcon.setVisibility(View.GONE);

        }
        else {
            // Fallback: loads the remote image at original size, with def_album_icon decoded as
            // the placeholder.
            ImageLoader.getInstance().displayWithPlaceholderAndListener(img.getBigImg(), WebUrlUtil.urlString(entity.urlString, WebUrlUtil.WEB_IMAGE_SIZE_ORIGINAL),
                            BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.def_album_icon),
                            bitmapLoadCallback);
            videoIcon.setVisibility(View.GONE);
        }
        // The same layout view is added and returned, so isViewFromObject can match it by identity
        // and destroyItem can remove it.
        container.addView((View) ((Map) viewHolders.get(position)).get("layout"));
        return ((Map) viewHolders.get(position)).get("layout");
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
