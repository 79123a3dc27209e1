/*
 * Handles a tap on a star inside a RatingBarView. When stars are clickable, the rating becomes the
 * tapped child's index plus one, and that value is reported to valueChangeListener together with
 * bindObject.
 */
package com.alrarix.m.app.widget;

import android.view.View;

class RatingStarClickListener implements View.OnClickListener{
		final RatingBarView ratingBar; 
		RatingStarClickListener(RatingBarView ratingBar){
			this.ratingBar = ratingBar;
		}
		@Override
		public void onClick(View v) {
			if(ratingBar.starClickable){
				// Example: tapping the third child (index 2) sets 3 stars and reports 3.
				ratingBar.setStar(ratingBar.indexOfChild(v) + 1);
				if(ratingBar.valueChangeListener != null){
					ratingBar.valueChangeListener.onValueChanged(ratingBar.bindObject, ratingBar.indexOfChild(v) + 1);
				}
			}
		}
	}
