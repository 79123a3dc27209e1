/*
 * Plain holder for one title-bar button's state, read by TitleBar when it applies buttons. The
 * factories preset it as a back button with the back drawable, as an extra button wrapping an
 * existing view, or as a blank button with all defaults.
 */
package com.alrarix.m.app.base;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;

import com.alrarix.app.R;

public class TitleButton
{
    public boolean hidden;

    public boolean disabled;

    public String text;

    public ColorStateList textColor;

    public int resId;

    public Bitmap image;

    public View.OnClickListener clickListener;

    public View view;

    public static TitleButton createBackButton()
    {
        TitleButton btn = new TitleButton();
        btn.resId = R.drawable.red_back_btn_bg;
        return btn;
    }

    public static TitleButton createForView(View v)
    {
        TitleButton btn = new TitleButton();
        btn.view = v;
        return btn;
    }

    public static TitleButton createBlankButton()
    {
        TitleButton btn = new TitleButton();

        return btn;
    }
}
