/*
 * Pager adapter that shows one page per MediaInfo, each with a zoomable image and, for video
 * entries, a play icon and click-to-play. All page layouts are inflated up front in the
 * constructor and kept in views, indexed like imgAddrs; instantiateItem picks a page's views by
 * position, loads its picture through PicCacheManager and adds the stored layout to the pager. A
 * tap on the image finishes the hosting Activity. getItemPosition returns POSITION_NONE, so each
 * data-set change makes the pager drop and re-instantiate its current pages.
 */
package com.alrarix.m.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrarix.common.view.picBrowser.OnViewTapListener;
import com.alrarix.common.view.picBrowser.PhotoAttacher;
import com.alrarix.m.R;
import com.alrarix.m.app.entity.MediaInfo;
import com.alrarix.m.app.utils.PicCacheManager;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.LoadPicCallBack;

public class PreviewImgVPAdapter extends PagerAdapter {
	
	private List<MediaInfo> imgAddrs;
	/**
	 * One map per item, keyed layout, img and videoIcon; these key strings must match the ones
	 * read in instantiateItem.
	 */
	private List<Map<String,View>> views = new ArrayList<Map<String,View>>();
	private Context mContext;
	
	
	public PreviewImgVPAdapter(List<MediaInfo> imgAddress, Activity activity){
		imgAddrs = imgAddress;
		mContext = activity;
		initViews();
	}
	
	/**
	 * Runs from the constructor, before the pager can ask for items, since instantiateItem reads
	 * views by the same index as imgAddrs.
	 */
	private void initViews(){
		for(int i = 0;i < imgAddrs.size();i++){
			Map<String,View> map = new HashMap<String,View>();
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_fram_layout, null);;
			DisplayImgView imgV = (DisplayImgView)view.findViewById(R.id.img);
			// The video icon is looked up inside the DisplayImgView, not in the outer layout.
			ImageView videoImg = (ImageView)imgV.findViewById(R.id.video_icon);
			
			map.put("layout",view);
			map.put("img",imgV);
			map.put("videoIcon",videoImg);
			views.add(map);
		}
	}

	@Override
	public int getCount() {
		return imgAddrs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object arg1) {
		// Pages are matched by the layout view itself, which instantiateItem returns as its key
		// object.
		return (view == arg1);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// Removes the page's own layout; views shrinks through notifyDataSetChanged(int), so its
		// indexes may no longer match the pager's positions.
		container.removeView((View) object);
	}
	
	/**
	 * Removes only the pre-built views at prePos; imgAddrs is not touched here, so the matching
	 * MediaInfo must be removed from the shared list for getCount and views to keep the same size.
	 */
	public void notifyDataSetChanged(int prePos) {
		views.remove(prePos);
        super.notifyDataSetChanged();
    }
	
	@Override
	public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reuses the views built in initViews; position indexes both views and imgAddrs.
		final DisplayImgView view = (DisplayImgView)views.get(position).get("img");
		final MediaInfo addr = imgAddrs.get(position);
		View videoIcon = (View)views.get(position).get("videoIcon");

		// A new PhotoAttacher wraps the big image each time the page is instantiated.
		final PhotoAttacher mAttacher = new PhotoAttacher(view.getBigImg());
		mAttacher.setOnViewTapListener(new OnViewTapListener() {

			@Override
			public void onViewTap(View view, float x, float y) {
				// Only an Activity context can be finished; the constructor always stores the
				// Activity it receives.
				if (mContext != null && mContext instanceof Activity) {
					Activity activity = (Activity) mContext;
					activity.finish();
				}
			}
		});

		// Shows the page's progress while loading, hides it when done and then calls update() on
		// the attacher.
		LoadPicCallBack callBack = new LoadPicCallBack() {
			
			@Override
			public void onStart() {
				view.setProgressVisible(true);
			}
			
			@Override
			public void onFinish(Bitmap bitmap) {
				view.setProgressVisible(false);
				mAttacher.update();
			}
		};
		
		// Branch order sets the priority: a local video wins over a network video, and a local
		// image over a network image. For example, an entry with both localVideoUrlString and
		// videoUrlString plays the local file, and its picture comes from localUrlString.
		if(!StringUtils.isEmpty(addr.localVideoUrlString)){//显示压缩后的or拍照时获得的图片,有视频
			PicCacheManager.getInstance(mContext).displayImg(view.getBigImg(), addr.localUrlString,callBack);
		
			videoIcon.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					AppUtils.playVideo(mContext, addr.localVideoUrlString);
				}
			});
		}else if(!StringUtils.isEmpty(addr.videoUrlString)){//显示网络图片,有视频
			PicCacheManager.getInstance(mContext).displayImg(view.getBigImg(), WebUrlUtil.urlString(addr.urlString,0),callBack);
			videoIcon.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					AppUtils.playVideo(mContext, addr.videoUrlString);
				}
			});
		}else if(!StringUtils.isEmpty(addr.localUrlString)){//显示压缩后的or拍照时获得的图片，无视频
			PicCacheManager.getInstance(mContext).displayImg(view.getBigImg(), addr.localUrlString,callBack);
			// The icon is set explicitly in each branch because the same pre-built layout is
			// reused whenever the page is instantiated again.
			videoIcon.setVisibility(View.GONE);
		}else {//显示网络大图，无视频
			// Fallback when the other three fields are all empty; urlString is passed on even if
			// it is empty too.
			PicCacheManager.getInstance(mContext).displayImg(view.getBigImg(), WebUrlUtil.urlString(addr.urlString,0),callBack);
			videoIcon.setVisibility(View.GONE);
		}
		// The stored layout is both added and returned as the page key, which isViewFromObject
		// compares by identity.
		container.addView((View) views.get(position).get("layout"));
		return views.get(position).get("layout");
	}

}
