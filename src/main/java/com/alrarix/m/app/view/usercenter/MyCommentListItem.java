/*
 * Renders one row of the user's comment list: a comment sent or received, either on a theme or as
 * a reply to another comment. initItemViews inflates the layout, and resetDividerMargin clears
 * every view so a reused row shows nothing from before. setEntity fills the row from a
 * MyCommentItemEntity. The header joins a sender, an action phrase and a target into one styled
 * string. The quote area below shows the theme or the replied comment, or a notice when that
 * parent is deleted, and it opens the parent on click only while the parent exists.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.utils.WebUrlUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CommentForType;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.cusview.RoundAngleImageView;
import com.alrarix.common.log2.ImageLoader;

public class MyCommentListItem extends BaseListItem {
	private MyCommentItemEntity item;
	private View rootView;
	private RoundAngleImageView avatarImage;
	private TextView nicknameView;
	private TextView timeView;
	private TextView contentView;
	private ImageView replyImage;
	private TextView replyContentView;
	private LinearLayout replyLayout;

	public MyCommentListItem(Context context) {
		super(context);
	}

	public MyCommentListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCommentListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.my_comment_list_item, this);
		avatarImage = (RoundAngleImageView) rootView.findViewById(R.id.avatar_img);
		nicknameView = (TextView) rootView.findViewById(R.id.nickname_tv);
		contentView = (TextView) rootView.findViewById(R.id.comment_content_tv);
		replyLayout = (LinearLayout) rootView.findViewById(R.id.reply_layout);
		replyImage = (ImageView) rootView.findViewById(R.id.reply_iv);
		replyContentView = (TextView) rootView.findViewById(R.id.reply_content_tv);
		timeView = (TextView) rootView.findViewById(R.id.time_tv);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		// Hiding the reply image here matters, because the theme branch in setEntity makes it
		// visible only when a cover URL exists and never hides it otherwise.
		item = null;
		avatarImage.setImageResource(R.drawable.default_avatar);
		nicknameView.setText("");
		replyContentView.setText("");
		replyImage.setVisibility(View.GONE);
		replyLayout.setEnabled(false);
		timeView.setText("");
		contentView.setText("");
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		item = (MyCommentItemEntity) spec;
		CommentItem obj = item.comment;

		// The avatar is requested square at the list portrait size in pixels. The default avatar
		// bitmap is decoded on every bind to serve as the placeholder.
		int avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
		// When obj or its sendAvatar is null, the second branch is taken and gives null.
		String avatar = obj != null && obj.sendAvatar != null ?
				obj.sendAvatar.urlString :
				obj != null && obj.sendAvatar != null ? obj.sendAvatar.urlString : null;
		avatar = WebUrlUtil.urlString(avatar, avatarSize, avatarSize, true);
		Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
		ImageLoader.getInstance().displayWithPlaceholder(avatarImage, avatar, defaultBitmap);

		String name1 = null;
		String action = null;
		String name2 = null;
		// For a sent comment, the first-person label comes first and the reply nickname is the
		// target. For a received comment, the sender's nickname comes first and the first-person
		// label is the target. A theme comment has an empty target in both cases.
		switch (item.commentType) {
		case MyCommentTypeSend:
			name1 = "我";
			action = obj.commentForType == CommentForType.CommentForTypeTheme ?
					" 评论了发现: " : " 回复了 ";
			name2 = obj.commentForType == CommentForType.CommentForTypeTheme ? "" : obj.replyNickname;
			break;
		case MyCommentTypeReceive:
			name1 = obj.sendNickName;
			action = obj.commentForType == CommentForType.CommentForTypeTheme ?
					" 评论了你的发现: " : " 回复了 ";
			name2 = obj.commentForType == CommentForType.CommentForTypeTheme ? "" : " 我 ";
			break;
		default:
			break;
		}

		// Span ranges use cumulative lengths: sender from 0, the action after it, the target after
		// that. Example: a 1-char name1, the 5-char action " 回复了 " and a 4-char name2 give ranges
		// 0–1, 1–6 and 6–10. For a theme the target is empty, so its spans cover no characters.
		Spannable spannable = new SpannableString(name1 + action + name2);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.normal_text)), 0, name1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, name1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.normal_sub_info)), name1.length(), name1.length() + action.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.normal_text)), name1.length() + action.length(), name1.length() + action.length() + name2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), name1.length() + action.length(), name1.length() + action.length() + name2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		nicknameView.setText(spannable);
		// createTime is shown through DateUtils2.formatRelativeTime.
		timeView.setText(DateUtils2.formatRelativeTime(obj.createTime));
		contentView.setText(obj.commentContent);
		// Any parentStatus other than 0 is handled as a deleted parent.
		switch (obj.commentForType) {
		case CommentForTypeTheme:
			if (obj.parentStatus == 0) { // theme not deleted
				replyContentView.setText(obj.dependTitle);
				// With no cover URL, the image visibility is left unchanged, so it stays as
				// resetDividerMargin set it.
				if (!TextUtils.isEmpty(obj.themeFrontCover.urlString)) {	// has theme cover image
					replyImage.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replyImage.getLayoutParams();
					// The cover thumbnail is square at the portrait size. This overrides any
					// quote-icon size a previous bind set on the same params.
					params.width = getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
					params.height = getResources().getDimensionPixelSize(R.dimen.list_item_portrait_size);
					replyImage.setLayoutParams(params);
					ImageLoader.getInstance().display(replyImage, WebUrlUtil.urlString(obj.themeFrontCover.urlString, WebUrlUtil.WEB_IMAGE_SIZE_Avatar_THUMBNAIL));
				}
				replyLayout.setEnabled(true);
				// The listener is replaced on every bind so a reused row opens this comment's
				// theme.
				replyLayout.setOnClickListener(ListenerWrappers.wrapClick(new MyCommentThemeClickListener(MyCommentListItem.this, obj)));
			} else {	// theme deleted
				replyLayout.setEnabled(false);
				replyImage.setVisibility(View.GONE);
				replyContentView.setText(ResourceUtil.getString(R.string.theme_expired));
			}
			break;
		case CommentForTypeReply:
			if (obj.parentStatus == 0) { // comment not deleted
				replyContentView.setText(obj.replyCommentContent);
				replyImage.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replyImage.getLayoutParams();
				// The quote image uses its own width and height dims and a fixed quote icon, since
				// there is no picture to load here.
				params.width = getResources().getDimensionPixelSize(R.dimen.comment_quote_width);
				params.height = getResources().getDimensionPixelSize(R.dimen.comment_quote_height);
				replyImage.setLayoutParams(params);
				replyImage.setImageResource(R.drawable.icon_quote);
				replyLayout.setEnabled(true);
				replyLayout.setOnClickListener(ListenerWrappers.wrapClick(new MyCommentReplyClickListener(MyCommentListItem.this, obj)));
			} else {	// comment deleted
				// The layout is disabled so a listener set by an earlier bind does not fire.
				replyLayout.setEnabled(false);
				replyImage.setVisibility(View.GONE);
				replyContentView.setText(ResourceUtil.getString(R.string.comment_deleted));
			}
			break;
		default:
			break;
		}
	}
}
