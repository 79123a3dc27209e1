/*
 * Shows an editable star rating. setEntity casts the spec to EvaluateRatingInfo, makes the bar
 * respond to taps, and shows the stored rating divided by 100. Rating changes go to an
 * EvaluateRatingChangeListener that receives this item.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.widget.RatingBarView;

public class EvaluateRatingItem extends BaseListItem{
	
	public EvaluateRatingInfo entity;
	
	RatingBarView ratingBar;

	public EvaluateRatingItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EvaluateRatingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateRatingItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.evaluate_rating_item, null);
		this.addView(rootView);
		
		ratingBar = (RatingBarView)rootView.findViewById(R.id.starView);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (EvaluateRatingInfo)spec;
		ratingBar.setmClickable(true);
		ratingBar.setStar(entity.rating / 100);
		ratingBar.setOnRatingListener(new EvaluateRatingChangeListener(this));
	}

}
