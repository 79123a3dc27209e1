/*
 * Renders one product review row: its date, text and star score, a row of photo thumbnails, and a
 * block of follow-up entries below. setEntity casts the spec to EvaluateContentItemInfo and sizes
 * every thumbnail from the shorter screen side. It clears and rebuilds both containers on each
 * call, so a recycled row keeps no views from its previous entity. buildReplyItems flattens the
 * replies and the follow-up into an ordered list of maps. setEntity turns each map into a text
 * view and, where the map has images, a horizontal image row.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateContentItem extends BaseListItem{
	
	public EvaluateContentItemInfo entity;
	
	private LinearLayout picLayout;
	
	private LinearLayout extralLayout;	
	
	private TextView dateView;
	private TextView contentView;
	
	private RatingBarView ratingBar;
	


	/**
	 * Produces up to three maps in a fixed order: the system reply, the follow-up review, then the
	 * system reply to the follow-up. Each is added only when the call on its field returns false.
	 * Every map holds its display string under "content". Only the follow-up may also hold
	 * "images", and only when its image list is non-null and non-empty.
	 */
	private List buildReplyItems(Comment info) {
		List list = new ArrayList();

		if (!com.ta.utdid2.a.a.h.a(info.sysReplyContent)) {
			HashMap hm = new HashMap<String, String>();
			hm.put("content", ResourceUtil.getString(R.string.evaluate_sys_reply_title) + info.sysReplyContent);
			list.add(hm);
		}
		if (!com.ta.utdid2.a.a.h.a(info.extralContent)) {
			HashMap hm = new HashMap<String, Object>();
			// The heading depends on the day count between creation and follow-up: 0 picks the
			// same-day title, and any other value, say 3, is formatted into the numbered title.
			int diffDays = DateUtils2.daysBetween(info.gmtCreate, info.gmtExtral);
			if (0 == diffDays) {
				hm.put("content", ResourceUtil.getString(R.string.evaluate_extral_now_title) + info.extralContent);
			} else {
				hm.put("content", String.format(ResourceUtil.getString(R.string.evaluate_extral_title), diffDays) + info.extralContent);
			}
			if (info.extralImgs != null && info.extralImgs.size() != 0)
				hm.put("images", info.extralImgs);
			list.add(hm);
		}
		
		if (!com.ta.utdid2.a.a.h.a(info.sysReplyExtralContent)) {
			HashMap hm = new HashMap<String, String>();
			hm.put("content", ResourceUtil.getString(R.string.evaluate_sys_reply_title) + info.sysReplyExtralContent);
			list.add(hm);
		}
		
		return list;
	}

	public EvaluateContentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EvaluateContentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateContentItem(Context context) {
		super(context);
	}


	@Override
	public void initItemViews() {
		// With a null parent, the layout params declared on the layout's root element are not
		// applied when the view is added.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.evalute_content_item, null);
		this.addView(rootView);
		dateView = (TextView)rootView.findViewById(R.id.date_tv);
		contentView = (TextView)rootView.findViewById(R.id.content_tv);
		picLayout = (LinearLayout)rootView.findViewById(R.id.pic_layout);
		extralLayout = (LinearLayout)rootView.findViewById(R.id.extral_layout);
		ratingBar = (RatingBarView)rootView.findViewById(R.id.starView);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (EvaluateContentItemInfo)spec;
		
		dateView.setText(DateUtils2.formatDateMinute(entity.evaluateInfo.gmtCreate));
		contentView.setText(entity.evaluateInfo.content);
		// The stored score is divided by 100 before it reaches the star bar.
		ratingBar.setStar(entity.evaluateInfo.score/100);
		
		// Using the shorter side keeps the thumbnail size the same in either orientation. With a
		// 1080 px side, a 30 px margin and 15 px padding, the size is (1080 - 60 - 90) / 5 = 186
		// px square.
		int sw = DisplayUtil.getScreenWidth();
		int sh = DisplayUtil.getScreenHeight();
		float w = sw < sh ? sw : sh;
		float mar = ResourceUtil.getResources().getDimension(R.dimen.page_edg_mar);
		float mPadding = ResourceUtil.getResources().getDimension(R.dimen.mid_padding);
		// five images per row
		int wid = (int)((w - 2.0f * mar - 6.0f * mPadding)/5.0f);
		
		// Cleared before the visibility check, so old thumbnails are gone even when the new entity
		// has no photos.
		picLayout.removeAllViews();
		
		// 显示照片
		if(entity.evaluateInfo.imgs != null && entity.evaluateInfo.imgs.size() > 0) {
			picLayout.setVisibility(View.VISIBLE);
			int i = 0;
			
			for (MediaItem media : (java.util.List<MediaItem>) entity.evaluateInfo.imgs) {
				DisplayImgView view = new DisplayImgView(getContext());
				view.setPadding(0, 0, (int)mPadding, (int)mPadding);
				view.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.resizeDeprecated(wid, wid);
				ImageLoader.getInstance().display(view.getBigImg(), 
						WebUrlUtil.urlString(media.urlString, wid, wid, true));
				// The listener gets the photo's position in the list, starting at 0.
				view.setOnClickListener(ListenerWrappers.wrapClick(new EvaluateContentImgsClickListener(this, i)));
				
				view.setVideoIconVisible(false);
				
				picLayout.addView(view);
				
				i++;
			}
		}
		else {
			// Hidden when there are no images; the branch above shows it again for a reused row
			// whose next entity has images.
			picLayout.setVisibility(View.GONE);
		}
		
		// 显示扩展信息
		List replyItems = buildReplyItems(entity.evaluateInfo);
		extralLayout.removeAllViews();
		
		if(replyItems.size() > 0) {
			extralLayout.setVisibility(View.VISIBLE);
			for (Object obj : replyItems) {
				HashMap item = (HashMap)obj;
				String content = (String)item.get("content");
				// A key test is enough because buildReplyItems only adds "images" when the list
				// has entries.
				boolean hasImages = item.containsKey("images");
				
				// add textview
				TextView tv = new TextView(getContext());
				ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(param);
				tv.setTextColor(ResourceUtil.getColor(R.color.little_blue));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getResources().getDimension(R.dimen.normal_small_font));
				tv.setPadding(0, 0, 0, (int)(ResourceUtil.getResources().getDimension(R.dimen.mid_padding)));
				tv.setText(content);
				extralLayout.addView(tv);
				
				if (hasImages) {
					List images = (List)item.get("images");

					LinearLayout layout = new LinearLayout(getContext());
					layout.setOrientation(LinearLayout.HORIZONTAL);
					extralLayout.addView(layout);

					// The index restarts at 0 for each entry's image row, so the listener gets the
					// position within that entry's images.
					int i = 0;
					for (Object obj2 : images) {
						MediaItem mItem = (MediaItem)obj2;
						DisplayImgView view = new DisplayImgView(getContext());
						view.setPadding(0, 0, (int)mPadding, (int)mPadding);
						view.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
						view.resizeDeprecated(wid, wid);
						ImageLoader.getInstance().display(view.getBigImg(), 
										WebUrlUtil.urlString(mItem.urlString, wid, wid, true));
						view.setOnClickListener(ListenerWrappers.wrapClick(new EvaluateExtraImgsClickListener(this, i)));
						
						view.setVideoIconVisible(false);
						
						layout.addView(view);
						
						i++;
					}
				}
			}
		}
		else {
			// As with the photo row, the branch above sets this back to visible.
			extralLayout.setVisibility(View.GONE);
		}
	}

}
