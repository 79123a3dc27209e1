/*
 * Shows one comment reply row. setEntity casts the entity to CommentEntity and writes a partly
 * coloured reply line, the nickname text, a relative time and a resized portrait into the views
 * that initItemViews found. The nickname view is filled from headUrl, and the portrait URL is
 * built from nickName.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.utils.WebUrlUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;

public class CommentListItem extends BaseListItem {
	private View rootView;
	private ImageView portraitImg;
	private TextView nickNameTv;
	private TextView replyWhoTv;
	private TextView commentTv;
	private TextView timeTv;
	
	private CommentEntity entity;
	
	public CommentListItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.comment_reply_list_item, this); 
		commentTv= (TextView) rootView.findViewById(R.id.comment_tv);
		timeTv = (TextView) rootView.findViewById(R.id.time_tv);
		replyWhoTv = (TextView) rootView.findViewById(R.id.reply_who_tv);
		nickNameTv = (TextView) rootView.findViewById(R.id.nick_name_tv);
		portraitImg = (ImageView) this.findViewById(R.id.portrait_img);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// Cast without a check, so the entity must be a CommentEntity.
		entity = (CommentEntity) itemEntity;
		StringBuilder sb = new StringBuilder();
		sb.append(getContext().getString(R.string.reply)).append(entity.content).append("：");
		// cutLen marks the end of the coloured prefix (reply label, content and full-width colon).
		// For example, a 2-character label, 5-character content and the colon give 8, so
		// characters 0 to 7 are coloured and location starts at index 8 in the default colour.
		int cutLen = sb.length();
		sb.append(entity.location);
		SpannableString replyStr = new SpannableString(sb.toString()); 
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.normal_sub_info));
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the sub-info
		// colour.
		replyStr.setSpan(colorSpan, 0, cutLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyWhoTv.setText(replyStr);
		nickNameTv.setText(entity.headUrl);
		timeTv.setText(DateUtils2.formatRelativeTime(entity.createdAt));
		// The portrait is requested at the square list portrait size in pixels. The default avatar
		// bitmap is the placeholder while it loads.
		int portraitSize = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
		String resizedPortraitUrl = WebUrlUtil.urlString(entity.nickName, portraitSize, portraitSize, true);
		ImageLoader.getInstance().displayWithPlaceholder(portraitImg, resizedPortraitUrl, BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
	}
}
