/*
 * Settings for a TextContentItem: spannable text, hint, text size, line limit, text colors, width
 * and height.
 */
package com.alrarix.m.app.view.common;

import android.content.res.ColorStateList;
import android.text.Spannable;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ItemSpec;

public class TextContentEntity extends ItemSpec {

    public TextContentEntity() {
        itemClass = TextContentItem.class;
        maxLines = 3;
        // Default colors come from the normal_text color state list, and maxLines defaults to 3.
        textColors = ResourceUtil.getResources().getColorStateList(R.color.normal_text);

        width = -1;
        height = -1;
    }
    
	public Spannable content;
	public String hint = "";
	public float textSize;
	public int maxLines;
	public ColorStateList textColors;
	
	public int width;
	public int height;
}
