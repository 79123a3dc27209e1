/*
 * Draws the rb_red_line drawable under its SwitchPageRadioButton on every global layout, sized to
 * the button's measured width and the switch_page_rb_line_height dimension.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import com.alrarix.common.DimenResIds;
import com.alrarix.common.DrawableResIds;

/**
 * 使RadioButton下有条红的底线
 */
class RedLineListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SwitchPageRadioButton button;

	RedLineListener(SwitchPageRadioButton button) {
		this.button = button;
	}

	@Override
	public void onGlobalLayout() {
		Drawable drawable = this.button.context.getResources().getDrawable(DrawableResIds.rb_red_line);
		// setCompoundDrawables draws with the drawable's own bounds, so they have to be set before
		// the drawable is attached.
		drawable.setBounds(0, 0, this.button.getMeasuredWidth(), 
				this.button.context.getResources().getDimensionPixelSize(DimenResIds.switch_page_rb_line_height));
		this.button.setCompoundDrawables(null, null, null, drawable);
	}
	
}
