/*
 * Wraps the top menu bar views found inside a given root view and offers setters for its left,
 * center and right parts. The constructor looks up the bar and its children once. If top_menu_bar
 * is absent, every child field stays null, and the setters assume the bar was found. Clicks on the
 * three layouts go through one shared TopMenuBarClickListener, which dispatches to the listener
 * field by view id. To react to clicks, callers set listener rather than touching the views.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;

public class TopMenuBar{

    protected RelativeLayout menuBar = null;
    private LinearLayout centerLayout = null;
    private LinearLayout leftBtnLayout = null;
    private LinearLayout rightBtnLayout = null;
    private TextView leftBtn = null;
    private TextView rightBtn = null;
    private TextView centerText = null;
    private ImageView centerImg = null;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private View bottomLine = null;
    private Context context;
    private View rootView;
    /**
     * Shared by the left, right and center layouts; TopMenuBarClickListener tells them apart by
     * view id.
     */
    private View.OnClickListener clickListener = ListenerWrappers.wrapClick(new TopMenuBarClickListener(this));

    /**
     * Gets left, right and center clicks; while it is null, clicks do nothing. It is
     * package-private so TopMenuBarClickListener can read it.
     */
    TopMenuBarListener listener;
    private boolean clickable = false;

    public TopMenuBar(Context context, View rootView){
        this.context = context;
        this.rootView = rootView;
        // Views are bound here, before any setter can run.
        initViews();
    }

    private void initViews(){
        menuBar = (RelativeLayout) rootView.findViewById(R.id.top_menu_bar);
        // Without the bar in rootView, nothing is bound or wired.
        if(menuBar != null) {
            leftBtn = (TextView) menuBar.findViewById(R.id.top_menu_left_btn);
            rightBtn = (TextView) menuBar.findViewById(R.id.top_menu_right_btn);
            centerText = (TextView) menuBar.findViewById(R.id.top_menu_center_text);
            centerImg = (ImageView) menuBar.findViewById(R.id.top_menu_center_img);
            centerLayout = (LinearLayout) menuBar.findViewById(R.id.top_menu_center_layout);
            leftBtnLayout = (LinearLayout) menuBar.findViewById(R.id.left_btn_layout);
            rightBtnLayout = (LinearLayout) menuBar.findViewById(R.id.right_btn_layout);
            leftIcon = (ImageView) menuBar.findViewById(R.id.left_icon);
            rightIcon = (ImageView) menuBar.findViewById(R.id.right_icon);
            bottomLine = menuBar.findViewById(R.id.bottom_line);
            leftBtnLayout.setOnClickListener(clickListener);
            rightBtnLayout.setOnClickListener(clickListener);
            centerLayout.setOnClickListener(clickListener);
            // Both sides start enabled.
            this.setLeftEnabled(true);
            this.setRightEnabled(true);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * -1 hides the icon and -2 shows it with its current image. Any other value is set as a
     * drawable id without changing visibility, so an icon hidden with -1 stays hidden after
     * setLeftIcon(id).
     */
    public void setLeftIcon(int resId){
        if(resId==-1){
            leftIcon.setVisibility(View.GONE);
        }else if (resId==-2){
            leftIcon.setVisibility(View.VISIBLE);
        }
        else{
            leftIcon.setImageResource(resId);
        }
    }
    public void setRightTextColor(ColorStateList resId){
        rightBtn.setTextColor(resId);
    }

    /**
     * Always makes the icon visible; a null bitmap keeps the previous image.
     */
    public void setRightIcon(Bitmap bitmap){
        rightIcon.setVisibility(View.VISIBLE);
        if(bitmap != null){
            rightIcon.setImageBitmap(bitmap);
        }

    }
    /**
     * Replaces the shared listener on the right layout, so listener.onRightClick is no longer
     * called from it.
     */
    public void setRightClickListener(View.OnClickListener clickListener){
        rightBtnLayout.setOnClickListener(clickListener);
    }

    public void setLeftText(String text){
        leftBtn.setText(text);
    }

    /**
     * INVISIBLE rather than GONE, so the line keeps its space in the layout.
     */
    public void setBottomLineHidden(boolean hidden){
        bottomLine.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Same codes as setLeftIcon, except that a drawable id also makes the icon visible.
     */
    public void setRightIcon(int resId){
        if(resId == -1){
            rightIcon.setVisibility(View.GONE);
        }
        else if (resId == -2) {
            rightIcon.setVisibility(View.VISIBLE);
        }
        else{
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resId);
        }
    }
    public void setLeftTextColor(ColorStateList resId){
        leftBtn.setTextColor(resId);
    }
    /**
     * Replaces the shared listener on the left layout, so listener.onLeftClick is no longer called
     * from it.
     */
    public void setLeftClickListener(View.OnClickListener clickListener){
        leftBtnLayout.setOnClickListener(clickListener);
    }


    public void setRightText(String text){
        rightBtn.setText(text);
    }

    /**
     * Hides the left text and icon with GONE but leaves leftBtnLayout visible and clickable.
     */
    public void setLeftVisible(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        leftBtn.setVisibility(visibility);
        leftIcon.setVisibility(visibility);
    }
    /**
     * setTextColor(int) takes a color value, not a resource id.
     */
    public void setCenterTextColor(int resId){
        centerText.setTextColor(resId);
    }
    public void setCenterText(String text){
        centerText.setText(text);
    }

    /**
     * Unlike setLeftVisible, this hides the whole right layout, so its click area goes as well.
     */
    public void setRightVisible(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        rightBtnLayout.setVisibility(visibility);
    }

    public void setBackgroundColor(int color) {
        menuBar.setBackgroundColor(color);
    }

    /**
     * Only the text view is toggled; leftBtnLayout stays enabled and still receives clicks.
     */
    public void setLeftEnabled(boolean enable) {
        leftBtn.setEnabled(enable);
    }

    /**
     * Both the text and its layout are toggled, so a disabled right side also stops delivering
     * clicks.
     */
    public void setRightEnabled(boolean enable) {
        rightBtn.setEnabled(enable);
        rightBtnLayout.setEnabled(enable);
    }

    /**
     * Toggles the whole rootView, not just the bar.
     */
    public void setVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        rootView.setVisibility(visibility);
    }

}
