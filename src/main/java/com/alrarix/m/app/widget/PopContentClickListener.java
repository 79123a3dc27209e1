/*
 * Turns a click on a pop-up item view into a position callback on the owning PopContentView's
 * itemClickListener, with the position read from the view's tag.
 */
package com.alrarix.m.app.widget;

import android.view.View;

class PopContentClickListener implements View.OnClickListener {
		final PopContentView popContentView;
		PopContentClickListener(PopContentView popContentView){
			this.popContentView = popContentView;
		}
		@Override
		public void onClick(View v) {
			// The tag must be a String holding digits, such as "2". Any other tag type makes the
			// cast throw, and non-numeric text makes parseInt throw.
			int position = Integer.parseInt((String)v.getTag());
			
			if(popContentView.itemClickListener != null){
				popContentView.itemClickListener.onItemClick(position);
			}
		}
	}
