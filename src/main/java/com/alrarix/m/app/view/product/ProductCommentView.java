/*
 * Shows the comment summary block on a product page: either a no-comment prompt, or one sample
 * comment with its rating, date, author, avatar, the praise rate and the total comment count.
 * Every constructor inflates the layout and looks up the child views. bindData ignores anything
 * that is not a ProductCommentViewEntity.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;
import com.alrarix.m.app.utils.cusview.RoundAngleImageView;
import com.alrarix.m.app.widget.RatingBarView;
import com.alrarix.common.log2.ImageLoader;
import com.frame.ResourceUtil;
import com.frame.TextBuilder;

public class ProductCommentView extends BaseCommonView {
	
	private View contentLayout;
	private TextView commentContentText;
	private RatingBarView ratingBar;
	private TextView dateText;
	private TextView commentUserText;
	private TextView praiseRateText;
	private TextView commentCountText;
	private TextView noCommentPrompt;
	private RoundAngleImageView portraitImg;

	public ProductCommentView(Context context) {
		super(context);
		initViews();
	}
	
	public ProductCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ProductCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.product_detail_comment_view, this);
		noCommentPrompt = (TextView) findViewById(R.id.no_comment_prompt);
		contentLayout = findViewById(R.id.content_layout);
		commentContentText = (TextView) findViewById(R.id.comment_content);
		ratingBar = (RatingBarView) findViewById(R.id.rating_bar);
		portraitImg = (RoundAngleImageView) findViewById(R.id.portrait_img);
		commentCountText = (TextView) findViewById(R.id.comment_count_tv);
		praiseRateText = (TextView) findViewById(R.id.praise_rate);
		commentUserText = (TextView) findViewById(R.id.comment_user);
		dateText = (TextView) findViewById(R.id.date_tv);
	}
	
	public void bindData(BaseSerializable bs) {
		if (bs instanceof ProductCommentViewEntity) {
			ProductCommentViewEntity data = (ProductCommentViewEntity) bs;
			
			// A count of zero or less shows the prompt and hides the content; a positive count
			// does the reverse. In the zero case no other field is touched.
			int editVisible = data.count <= 0 ? View.VISIBLE : View.GONE;
			int dateVisible =  data.count > 0 ? View.VISIBLE : View.GONE;
			
			noCommentPrompt.setVisibility(editVisible);
			contentLayout.setVisibility(dateVisible);
			
			if (data.count > 0) {
				// A null listener leaves any listener set by an earlier bind in place.
				if (data.clickListener != null) {
					this.setOnClickListener(data.clickListener);
				}
				
				// Makes the stars display-only, so tapping them cannot change the shown rating.
				ratingBar.setmClickable(false);
				setViewText(commentContentText, data.content);
				setViewText(dateText, data.date);
				setViewText(commentUserText, data.nickName);
				
				// Builds one styled text: the praise rate in red, followed by the suffix string in
				// black.
				TextBuilder builder = new TextBuilder();
				builder.append(data.praiseRate, R.color.red_text);
				builder.append(ResourceUtil.getString(R.string.praise_suf), R.color.black_text);
				praiseRateText.setText(builder.build());
				// The count is formatted into the goods_comment_count string resource.
				setViewText(commentCountText, ResourceUtil.getString(R.string.goods_comment_count, data.count));
				ratingBar.setStar(data.rating);
	
				
				ImageLoader.getInstance().displayWithPlaceholder(portraitImg, 
						data.avatarUrl, 
						BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
			}
		}
	}
}
