/*
 * A global-layout listener that gives a CustomRadioButton a bottom compound drawable: the
 * rb_blue_line drawable, sized to the button's measured width and to rb_line_height in height.
 */
package com.alrarix.m.app.utils.cusview;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import com.alrarix.app.R;

/**
 * 布局完成后在CustomRadioButton底部显示线条
 */
class RadioLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CustomRadioButton radioButton;
    RadioLineLayoutListener(CustomRadioButton customRadioButton) {
        this.radioButton = customRadioButton;
    }

    @Override
    public void onGlobalLayout() {
        // Index 3 is the bottom drawable. If its width already matches the button's, nothing is
        // reset, so later layout passes do not set it again.
        Drawable current = radioButton.getCompoundDrawables()[3];
        if (current != null && current.getBounds().width() == radioButton.getMeasuredWidth()) {
            return;
        }
        // A fresh drawable is built whenever the width differs, for example after the button grows
        // from 100 to 120 pixels.
        Drawable lineDraw = radioButton.context.getResources().getDrawable(R.drawable.rb_blue_line);
        lineDraw.setBounds(0, 0, radioButton.getMeasuredWidth(),
                radioButton.context.getResources().getDimensionPixelSize(R.dimen.rb_line_height));
        //方法setCompoundDrawables(left,top,right,bottom)
        radioButton.setCompoundDrawables(null, null, null, lineDraw);
    }
}
