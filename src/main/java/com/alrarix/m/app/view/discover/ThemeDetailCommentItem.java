/*
 * Shows one comment in a theme detail. setEntity fills the nickname, content, time text, like
 * count, reply label and a resized portrait. It wires clicks to CommentOperationClickListener and
 * CommentCheckClickListener only when the entity supplies the matching callback. Both listeners
 * are built with this item, and entity and checkLike are package-visible so same-package code can
 * reach them. setEntity only ever sets the two click listeners; resetDividerMargin is where they
 * are cleared and the default avatar is restored.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.utils.WebUrlUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.AppUtils;

public class ThemeDetailCommentItem extends BaseListItem {
	private ImageView portraitImg;
	private TextView nickNameTv;
	private TextView commentTv;
	private TextView thumbCountTv;
	private TextView timeTv;
	private TextView commentCountTv;
	private View likeContainer;
	CheckBox checkLike;
	
	ThemeDetailCommentEntity entity;

	public ThemeDetailCommentItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.theme_detail_comment_item, this);
		portraitImg = (ImageView) findViewById(R.id.portrait_img);
		nickNameTv = (TextView) findViewById(R.id.nick_name);
		thumbCountTv = (TextView) findViewById(R.id.thumb_count);
		likeContainer = (View) findViewById(R.id.chk_like_container);
		commentTv= (TextView) findViewById(R.id.comment_tv);
		timeTv = (TextView) findViewById(R.id.time_tv);
		commentCountTv = (TextView) findViewById(R.id.comment_count);
		checkLike = (CheckBox) findViewById(R.id.check_like);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		
		portraitImg.setImageResource(R.drawable.default_avatar);
		commentCountTv.setOnClickListener(null);
		likeContainer.setOnClickListener(null);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		entity = (ThemeDetailCommentEntity) itemEntity; 
		String commentCountText = "";
		// Zero or negative reply counts show just the reply label. A positive value is prefixed, e.g. 3
		// gives "3" plus the suffix.
		if (entity.replyCount <= 0) {
			commentCountText = getResources().getString(R.string.reply);
		} else {
			commentCountText = entity.replyCount+ getResources().getString(R.string.reply_num_suffix);
		}
		commentCountTv.setText(commentCountText);
		timeTv.setText(entity.timeText);
		nickNameTv.setText(entity.nickName);
		commentTv.setText(entity.content);
		String thumbCount = "";
		// A zero or negative like count shows empty text; for example, 12 shows "12".
		if (entity.likeCount > 0) {
			thumbCount = ""+ entity.likeCount;
		}
		thumbCountTv.setText(thumbCount);
		
		String portraitUrl = entity.avatarUrl;
		// The portrait is requested square at the list portrait size, with the default avatar as
		// placeholder.
		int portraitSize = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
		String resizedPortraitUrl = WebUrlUtil.urlString(portraitUrl, portraitSize, portraitSize, true);
		ImageLoader.getInstance().displayWithPlaceholder(portraitImg, resizedPortraitUrl, BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));

		// With no replies the count view is INVISIBLE rather than GONE, so it keeps its layout
		// space and the bare reply label set above is not seen.
		int commentVisibility = entity.replyCount > 0 ? View.VISIBLE : View.INVISIBLE;
		commentCountTv.setVisibility(commentVisibility);
		// The reply-count view is clickable only when operationCallback is set; likeContainer below
		// depends on checkCallback.
		if (entity.operationCallback != null) {
			CommentOperationClickListener clickListener = new CommentOperationClickListener(this);
			View.OnClickListener wrapper = ListenerWrappers.wrapClick(clickListener);
			commentCountTv.setOnClickListener(wrapper);
		}

		// The checked state is set on every bind. Clicks are handled by likeContainer, not by the
		// checkbox.
		checkLike.setChecked(entity.liked);
		if (entity.checkCallback != null) {
			CommentCheckClickListener clickListener = new CommentCheckClickListener(this);
			View.OnClickListener wrapper = ListenerWrappers.wrapClick(clickListener);
			likeContainer.setOnClickListener(wrapper);
		}
	}
	
}
