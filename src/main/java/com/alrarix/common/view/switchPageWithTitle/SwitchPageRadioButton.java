/*
 * RadioButton used for the tabs. It keeps its Context for RedLineListener, which reads resources
 * through it.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * tab的自定义radio button
 */
public class SwitchPageRadioButton extends RadioButton {
	Context context;

	public SwitchPageRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SwitchPageRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwitchPageRadioButton(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Registered from each constructor, so the red bottom line is redrawn after every layout
		// of the button.
		getViewTreeObserver().addOnGlobalLayoutListener(new RedLineListener(this));
	}

}
