/*
 * Shows an editable review row with a text box and a strip of attached pictures. setEntity casts
 * the spec to EvaluateEditInfo, fills the text and hint, and attaches a ContentTextWatcher that
 * receives this item. It then rebuilds the picture strip: one thumbnail per image, loaded from its
 * local path, followed by an add button while fewer than five images exist.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.common.log2.DisplayUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.ImageLoader;

public class EvaluateEditItem extends BaseListItem{
	
	public EvaluateEditInfo entity;
	private EditText contentEdit;
	private LinearLayout picLayout;
	private LinearLayout contentView;

	public EvaluateEditItem(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EvaluateEditItem(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateEditItem(final Context context) {
		super(context);
	}


	@Override
	public void initItemViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.evalute_edit_item, null);
		this.addView(rootView);
		contentEdit = (EditText) rootView.findViewById(R.id.content_edit);
		picLayout = (LinearLayout) rootView.findViewById(R.id.pic_layout);
		contentView = (LinearLayout) rootView.findViewById(R.id.content_view);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (EvaluateEditInfo)spec;
		// A value of -1 keeps the laid-out top padding; any other selectedIndex value becomes the
		// content view's top padding in pixels.
		if (entity.selectedIndex != -1) {
			contentView.setPadding(contentView.getPaddingLeft(), entity.selectedIndex, contentView.getPaddingRight(), contentView.getPaddingBottom());
		}
		contentEdit.setText(entity.content);
		contentEdit.setHint(entity.tagText);
		contentEdit.addTextChangedListener(ListenerWrappers.wrapTextWatcher(new ContentTextWatcher(this)));
		
		picLayout.removeAllViews();
		// The picture strip is shown only when anonymous is true.
		if (!entity.anonymous) {
			picLayout.setVisibility(GONE);
		} else {
			picLayout.setVisibility(VISIBLE);
			float w = DisplayUtil.getScreenWidth();
			float mar = ResourceUtil.getResources().getDimension(R.dimen.page_edg_mar);
			float mPadding = ResourceUtil.getResources().getDimension(R.dimen.mid_padding);
			// Screen width minus two margins and four paddings, split five ways: 1080 px, a 30 px
			// margin and 15 px padding give (1080 - 60 - 60) / 5 = 192 px per cell.
			int wid = (int)((w - 2.0f * mar - 4.0f * mPadding)/5.0f);
			
			if (null != entity.imageList) {
				int i = 0;
				for (MediaItem media : (java.util.List<MediaItem>) entity.imageList) {
					DisplayImgView view = new DisplayImgView(getContext());
					view.setPadding(0, 0, (int)mPadding, 0);
					view.getBigImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
					view.resizeDeprecated(wid, wid);
					ImageLoader.getInstance().displayWithSize(view.getBigImg(),  media.localUrlString, wid);
					// Each thumbnail's listener receives the image's position in imageList.
					view.setOnClickListener(ListenerWrappers.wrapClick(new EvaluateEditClickListener(this, i)));
					
					view.setVideoIconVisible(false);
					
					picLayout.addView(view);
					i++;
				}
			}
			
			// With a null list, or 0 to 4 images, the add button goes after the thumbnails at the
			// same cell size; with five or more it is left out.
			if (null == entity.imageList || entity.imageList.size() < 5) {
				Button btn = new Button(getContext());
				ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(wid, wid);
				btn.setLayoutParams(param);
				btn.setBackgroundResource(R.drawable.image_container_add_normal);
				btn.setOnClickListener(new EvaluateEditActionListener(this));
				
				picLayout.addView(btn);
			}
		}
	}

}
