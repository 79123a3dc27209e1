/*
 * Holds the icon, title, message, button text and click handler for an ErrorPromptItem row, with
 * sort index 8.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

public class ErrorPromptEntity extends ItemSpec {

    public ErrorPromptEntity() {
        sortIndex = 8;
        itemClass = ErrorPromptItem.class;
    }
    
	public int iconResId;
	public String title;
	public String message;
	public int buttonTextResId;
	public View.OnClickListener clickListener;
}
