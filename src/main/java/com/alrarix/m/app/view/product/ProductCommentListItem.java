/*
 * Shows one product comment in a list: author, creation date with item properties, text, star
 * score, avatar, thumbnails of the comment's media, a system reply, a follow-up comment with its
 * own media, and a reply to that follow-up. setEntity casts the spec to CommentItem and fills the
 * views looked up by initItemViews. Each reply or follow-up text is hidden when its content is
 * null. Thumbnails are only ever appended, and resetDividerMargin empties both thumbnail rows.
 * Tapping a video passes the media item to a listener; tapping an image passes its index in its
 * list.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.common.log2.DisplayUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Comment;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.MediaType;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.common.log2.ImageLoader;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;

public class ProductCommentListItem extends BaseListItem {
	private View rootView;
	
	private TextView contentText;
	private TextView skuInfoText;
	private TextView nickNameText;
	private ImageView avatarImg;
	private TextView replyText;
	private TextView recommentText;
	private TextView rereplyText;
	private RatingBarView ratingBar;
	
	private LinearLayout imageListLayout;
	private LinearLayout recommentImageLayout;
	
	Context context;
	private CommentItem entity;
	
	Comment data;

	public ProductCommentListItem(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.product_comment_list_item, this);
		contentText = (TextView) rootView.findViewById(R.id.comment_content_tv);
		skuInfoText = (TextView) rootView.findViewById(R.id.sku_info_tv);
		nickNameText = (TextView) rootView.findViewById(R.id.nick_name_tv);
		avatarImg = (ImageView) findViewById(R.id.avatar_img);
		replyText = (TextView) rootView.findViewById(R.id.reply_content_tv);
		recommentText = (TextView) rootView.findViewById(R.id.recomment_content_tv);
		rereplyText = (TextView) rootView.findViewById(R.id.rereply_content_tv);
		ratingBar = (RatingBarView) rootView.findViewById(R.id.ratingbar_score);
		
		imageListLayout = (LinearLayout) rootView.findViewById(R.id.layout_comment_image_list);
		recommentImageLayout = (LinearLayout) rootView.findViewById(R.id.layout_recomment_image_list);
	}
	
	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		
		// setEntity adds thumbnails without removing earlier ones, so both rows are emptied here.
		imageListLayout.removeAllViews();
		recommentImageLayout.removeAllViews();
	}
	
	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (CommentItem) spec;
		data = entity.comment;
		
		nickNameText.setText(data.userNick);
		// Shows the formatted creation date and the item properties, separated by one space.
		skuInfoText.setText(DateUtils2.formatDate(data.gmtCreate) + " " + data.itemPro);
		contentText.setText(data.content);
		// The star count is the score divided by 100, e.g. a score of 500 gives 5.
		this.ratingBar.setStar(data.score / 100);
		
		int wID = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
		// The avatar URL is requested at the list portrait size for both width and height. The
		// default avatar is decoded on every bind and shown until the image loads.
		String url = WebUrlUtil.urlString(data.userHeadImageUrl, wID, wID, true);
		ImageLoader.getInstance().displayWithPlaceholder(avatarImg, 
				url, 
				BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
		
		// User comment images
		int hPadding = getContext().getResources().getDimensionPixelSize(R.dimen.page_edg_mar);
		// The content width is the screen width minus both page margins.
		int screenW = DisplayUtil.getScreenWidth() - hPadding * 2;
		// Five thumbnails share what is left after 40px. For example, with a 1080px screen and
		// 30px margins: (1020-40)/5 = 196px square.
		int imgW = (screenW - 40) / 5;
		// This single params object is set on every thumbnail in both rows, so a change to it
		// affects all of them.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = imgW;
		layoutParams.height = imgW;
		layoutParams.rightMargin = 10;
		layoutParams.bottomMargin = 10;
		
		// The row is hidden when there are no images; imgs itself must be non-null, since size()
		// is called on it.
		imageListLayout.setVisibility(data.imgs.size() > 0 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < data.imgs.size(); ++i) {
			final MediaItem mediaItem = (MediaItem) data.imgs.get(i);
			final CommentImageHolder holder = new CommentImageHolder(this);

	    	// The view is inflated without a parent, so its size and margins come only from the
	    	// shared params set below.
	    	holder.imgView = (DisplayImgView) LayoutInflater.from(context).inflate(R.layout.view_imgs_img, null);
	     	holder.imgView.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
	     	holder.imgView.resizeDeprecated(imgW, imgW);
	     	holder.imgView.loadImage(WebUrlUtil.urlString(mediaItem.urlString,
	     			imgW, imgW, Boolean.TRUE));
	     	holder.imgView.setLayoutParams(layoutParams);
	     	
	     	// Videos respond only on their video icon. Images respond to a click on the whole view
	     	// and pass their index into data.imgs.
	     	if (mediaItem.type == MediaType.VIDEO) {
	     		holder.imgView.setVideoIconClickListener(ListenerWrappers.wrapClick(new ProductCommentVideoClickListener(this, mediaItem)));
	     	} else {
		     	final int index = i;
		     	holder.imgView.setOnClickListener(ListenerWrappers.wrapClick(new ProductCommentImgClickListener(this, index)));
	     	}
	     	
	     	imageListLayout.addView(holder.imgView);
		}
		
		if (data.sysReplyContent == null) {
			replyText.setVisibility(View.GONE);
		} else {
			replyText.setVisibility(View.VISIBLE);
			replyText.setText(ResourceUtil.getString(R.string.evaluate_sys_reply_title) + data.sysReplyContent);
		}

		if (data.extralContent == null) {
			recommentText.setVisibility(View.GONE);
		} else {
			recommentText.setVisibility(View.VISIBLE);
			// The follow-up title depends on how many days separate the comment from its
			// follow-up: 0 uses the same-day title, any other value is formatted into the
			// day-count title.
			int days = DateUtils2.daysBetween(data.gmtCreate, data.gmtExtral);
			if (days == 0) {// 当天追评
				recommentText.setText(ResourceUtil.getString(R.string.evaluate_extral_now_title) + data.extralContent);
			} else {
				recommentText.setText(String.format(ResourceUtil.getString(R.string.evaluate_extral_title), days) + data.extralContent);
			}				
		}
		
		// User extral comment images
		recommentImageLayout.setVisibility(data.extralImgs.size() > 0 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < data.extralImgs.size(); ++i) {
			final MediaItem mediaItem = (MediaItem) data.extralImgs.get(i);
			final CommentImageHolder holder = new CommentImageHolder(this);

	    	holder.imgView = (DisplayImgView) LayoutInflater.from(context).inflate(R.layout.view_imgs_img, null);
	     	holder.imgView.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
	     	holder.imgView.resizeDeprecated(imgW, imgW);
	     	holder.imgView.loadImage(WebUrlUtil.urlString(mediaItem.urlString,
	     			imgW, imgW, Boolean.TRUE));
	     	holder.imgView.setLayoutParams(layoutParams);
	     	
	     	if (mediaItem.type == MediaType.VIDEO) {
	     		// Follow-up videos use a different listener class from the main comment's videos.
	     		// Follow-up images pass their index into extralImgs, not imgs.
	     		holder.imgView.setVideoIconClickListener(ListenerWrappers.wrapClick(new ProductCommentVideoPlayListener(this, mediaItem)));  
	     	} else {
		     	final int index = i;
		     	holder.imgView.setOnClickListener(ListenerWrappers.wrapClick(new ProductCommentExtraImgClickListener(this, index)));
	     	}
	     	
	     	recommentImageLayout.addView(holder.imgView);
		}
		
		// The reply to the follow-up reuses the same reply title as the first system reply.
		if (data.sysReplyExtralContent == null) {
			rereplyText.setVisibility(View.GONE);
		} else {
			rereplyText.setVisibility(View.VISIBLE);
			rereplyText.setText(ResourceUtil.getString(R.string.evaluate_sys_reply_title) + data.sysReplyExtralContent);
		}
	}

}
