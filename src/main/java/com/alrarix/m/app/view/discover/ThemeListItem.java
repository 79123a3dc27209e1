/*
 * Renders one theme in a list. It shows a square cover image, title, brief description, publisher
 * icon and name, publish time, up to two labels, a like icon, a comment count button and a preview
 * of the first comment. initItemViews inflates the layout and sizes the image once. It also
 * attaches wrapped click listeners built with this item, which can reach the package-visible
 * entity and likeButton fields. resetDividerMargin blanks text, hides tags, resets icons and hides
 * the preview. setEntity then fills everything from the ThemeListEntity's Theme.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.utils.WebUrlUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.cusview.DisplayImgView;

/**
  * 对应于主题列表项
  */
public class ThemeListItem extends BaseListItem {
	private View rootView;
	private DisplayImgView themeImgView;
	private TextView titleTv;
	private TextView descTv;
	private TextView tag1Tv;
	private TextView tag2Tv;
	ImageButton likeButton;
	private Button commentButton;
	private RelativeLayout commentLayout;
	private ImageView avatarImg;
	private ImageView topIcon;
	private TextView nickNameTv;
	private TextView shopNameTv;
	private TextView publishTimeTv;
	private TextView commentTv;
	private TextView commentTimeTv;
	
	ThemeListEntity entity;

	public ThemeListItem(Context context) {
		super(context);
	}

	/**
	 * Skips a null view and null or empty text, leaving the view's current text. For example, a
	 * theme with no publisher keeps the blank that resetDividerMargin set.
	 */
	private void setTextIfNotEmpty(TextView tv, String text) {
		if (tv == null || TextUtils.isEmpty(text)) {
			return;
		} else {
			tv.setText(text);
		}
	}
	
	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_list_item, this);

		themeImgView = (DisplayImgView) rootView.findViewById(R.id.theme_img_view);
		// 主题图片是正方形图片，边长=屏幕宽度-2*默认边距
		int padding = getContext().getResources().getDimensionPixelSize(R.dimen.page_edg_mar);
		// For example, a 1080px-wide screen with a 32px margin gives a 1016px square.
		int length = DisplayUtil.getScreenWidth() - 2 * padding;

		// CENTER_CROP fills the square and crops any overflow instead of leaving bars.
		themeImgView.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
		themeImgView.resizeDeprecated(length, length);
		themeImgView.setVideoIconVisible(false);
		
		titleTv = (TextView) rootView.findViewById(R.id.theme_list_title_textview);
		descTv = (TextView) rootView.findViewById(R.id.theme_list_desc_textview);
		tag1Tv = (TextView) rootView.findViewById(R.id.theme_list_tag1);
		tag2Tv = (TextView) rootView.findViewById(R.id.theme_list_tag2);
		shopNameTv = (TextView) rootView.findViewById(R.id.theme_shop_name);
		publishTimeTv = (TextView) rootView.findViewById(R.id.time_tv);

		commentButton = (Button) rootView.findViewById(R.id.theme_list_comment_button);
		likeButton = (ImageButton) rootView.findViewById(R.id.theme_list_like_button);

		commentLayout = (RelativeLayout) rootView.findViewById(R.id.theme_list_comment);
		avatarImg = (ImageView) rootView.findViewById(R.id.theme_list_avator_img);
		topIcon = (ImageView) rootView.findViewById(R.id.theme_top_icon);
		nickNameTv = (TextView) rootView.findViewById(R.id.theme_list_nick_name_tv);
		commentTv = (TextView) rootView.findViewById(R.id.theme_list_comment_tv);
		commentTimeTv = (TextView)	rootView.findViewById(R.id.theme_list_time_tv);
		
		// Listeners are attached once per view, not on every bind. Each gets this item rather than
		// an entity.
		likeButton.setOnClickListener(ListenerWrappers.wrapClick(new ThemeLoveClickListener(this)));		
		tag1Tv.setOnClickListener(ListenerWrappers.wrapClick(new ThemeFirstLabelClickListener(this)));
		tag2Tv.setOnClickListener(ListenerWrappers.wrapClick(new ThemeSecondLabelClickListener(this)));
		commentButton.setOnClickListener(ListenerWrappers.wrapClick(new ThemeDetailClickListener(this)));
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		
		// The avatar and top icon both go back to the default avatar. The tags become INVISIBLE,
		// so they keep their space.
		avatarImg.setImageResource(R.drawable.default_avatar);
		shopNameTv.setText("");
		publishTimeTv.setText("");
		titleTv.setText("");
		descTv.setText("");
		topIcon.setImageResource(R.drawable.default_avatar);
		tag1Tv.setVisibility(View.INVISIBLE);
		tag1Tv.setText("");
		tag2Tv.setVisibility(View.INVISIBLE);
		tag2Tv.setText("");
		likeButton.setImageResource(R.drawable.icon_unliked);
		commentLayout.setVisibility(View.GONE);
		nickNameTv.setText("");
		commentTv.setText("");
		commentTimeTv.setText("");
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// The entity must be a ThemeListEntity with a non-null Theme; neither is checked.
		entity = (ThemeListEntity) itemEntity;		
		Theme theme = entity.entity;

		/** 主题图片 **/
		if (theme.medias != null && theme.medias.size() > 0) {
			themeImgView.setVisibility(View.VISIBLE);
			MediaItem imgItem = (MediaItem) theme.medias.get(0);
			int padding = getContext().getResources().getDimensionPixelSize(R.dimen.page_edg_mar);
			int length = DisplayUtil.getScreenWidth() - 2 * padding;
			String resizedPics = WebUrlUtil.urlString(imgItem.urlString, length, length, true);
			themeImgView.loadImage(resizedPics);
		} else {
			themeImgView.setVisibility(View.GONE);
		}

		this.titleTv.setText(StringUtil.nullToEmpty(theme.themeTitle));
		this.descTv.setText(StringUtil.nullToEmpty(theme.themeBriefDesc));

		// An empty head URL skips loading, so topIcon keeps its current image.
		if (!TextUtils.isEmpty(theme.publisherHeadUrl)) {
			ImageLoader.getInstance().display(this.topIcon, theme.publisherHeadUrl);
		}
		setTextIfNotEmpty(shopNameTv, theme.publisher);
		setTextIfNotEmpty(publishTimeTv, DateUtils2.formatRelativeTime(theme.createTime));

		/** 主题标签 **/
		if (theme.labelList.size() > 0) {
			this.tag1Tv.setVisibility(View.VISIBLE);
			this.tag1Tv.setText(StringUtil.nullToEmpty(theme.labelList.get(0)));

			if (theme.labelList.size() > 1) {
				this.tag2Tv.setVisibility(View.VISIBLE);
				this.tag2Tv.setText(StringUtil.nullToEmpty(theme.labelList.get(1)));
			} else {
				this.tag2Tv.setVisibility(View.INVISIBLE);
			}
		} else { // 标签
			this.tag1Tv.setVisibility(View.INVISIBLE);
		}
		
		/** 喜欢按钮 **/
		if (theme.isLoved) {
			this.likeButton.setImageResource(R.drawable.icon_liked);
		} else {
			this.likeButton.setImageResource(R.drawable.icon_unliked);
		}
		
		/** 评论按钮 **/
		this.commentButton.setText(" " + theme.commentCount);
		this.commentButton.setTextColor(ResourceUtil.getColor(R.color.normal_sub_info));
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is not
		// scaled a second time.
		this.commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mid_font));
		
		/** 评论显示 **/		
		if (theme.commentList != null && theme.commentList.values.size() > 0) {
			commentLayout.setVisibility(View.VISIBLE);
			CommentItem comment = (CommentItem) theme.commentList.values.get(0);
			
			/** 评论字段 **/
			int portraitSize = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
			// With no sender avatar, nothing is loaded and avatarImg keeps its current image.
			if (comment.sendAvatar != null) {
				String portraitUrl = comment.sendAvatar.urlString;
				String portraitResizedUrl = WebUrlUtil.urlString(portraitUrl, portraitSize, portraitSize, true);
				ImageLoader.getInstance().displayWithPlaceholder(avatarImg, portraitResizedUrl, BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));	
			}
			nickNameTv.setText(StringUtil.nullToEmpty(comment.sendNickName));
			// Line breaks are removed so the preview stays on one line; a null commentContent
			// shows as empty.
			commentTv.setText(StringUtil.nullToEmpty(comment.commentContent).replace("\n",""));
			// A null formatted time shows as empty text.
			commentTimeTv.setText(StringUtil.nullToEmpty(DateUtils2.formatRelativeTime(comment.createTime)));
		} else {
			commentLayout.setVisibility(View.GONE);
		}
	}
}
