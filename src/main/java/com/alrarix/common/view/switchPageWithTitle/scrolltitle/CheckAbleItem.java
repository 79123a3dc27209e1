/*
 * Base frame view for one list item. Subclasses show an ItemContent through bindContent and expose
 * their inner child's layout params, which the adapter widens when it stretches items to the
 * screen width.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CheckAbleItem extends FrameLayout{

	protected ItemContent content;
	
	public CheckAbleItem(Context context) {
		super(context);
	}

	public CheckAbleItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckAbleItem(Context context, AttributeSet attrs, int flags) {
		super(context, attrs, flags);
	}
	
	abstract public void bindContent(ItemContent content);
	
	abstract public ViewGroup.LayoutParams getChildLayoutParams();
	
	abstract public void setChildLayoutParams(ViewGroup.LayoutParams param);
	
	
	public void setContent(ItemContent content){
		this.content = content;
	}

}
