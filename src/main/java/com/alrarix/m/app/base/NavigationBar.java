/*
 * Wraps an already inflated bar layout: the constructor looks up every child view under
 * top_menu_bar once, then the public setters change text, icons, colours and visibility on those
 * cached views. Taps on the left, centre and right layouts go through one shared listener, which
 * forwards them to the TopMenuClickListener set by setMTopMenuClickListener. The setTop...Click
 * methods and setTopMenuRightBtnEnable replace that layout listener. The show and hide animations
 * run on the whole bar, and isInAnimation tracks them. If the layout has no top_menu_bar, every
 * child field stays null.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarix.m.R;

import java.io.IOException;
import java.io.InputStream;

public class NavigationBar {
    
    /**
     * Sentinels passed to setTopMenuLeftBtnImg or setTopMenuRightBtnImg in place of a drawable id.
     * This value hides the icon.
     */
    public static final int TOP_MENU_ICON_GONE = -1;
    
    /**
     * This sentinel makes the icon visible but keeps whatever image it already shows.
     */
    public static final int TOP_MENU_ICON_VISIBLE = -2;

    protected RelativeLayout mTopMenu = null;
    // 上方菜单的中间布局
    private LinearLayout mTopMenuCenterLayout = null;

    private LinearLayout mTopLeftLayout = null;
    private LinearLayout mTopRightLayout = null;
    // 上方菜单的左按钮
    private TextView mTopMenuLeftBtn = null;
    // 上方菜单的右按钮
    private TextView mTopMenuRightBtn = null;
    // 中间标题
    private TextView mTopMenuCenterTxt = null;

    // 中间图片
    private ImageView mTopMenuCenterImg = null;
    // 左侧icon
    private ImageView mLeftIcon = null;

    // 右侧Icon
    private ImageView mRightIcon = null;
    
    // 底部细线
    private View bottomLine = null;

    private TopMenuClickListener mTopMenuClickListener;

    /**
     * Shared by the three layouts and dispatched by view id. Each branch drops the click when no
     * TopMenuClickListener has been set yet.
     */
    private View.OnClickListener onTopMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_btn_layout:
                    if (mTopMenuClickListener != null) {
                        mTopMenuClickListener.onTopMenuLeftBtnClick();
                    }
                    break;
                case R.id.top_menu_center_layout:
                    if (mTopMenuClickListener != null) {
                        mTopMenuClickListener.onTopMenuCenterLayoutClick();
                    }
                    break;
                case R.id.right_btn_layout:
                    if (mTopMenuClickListener != null) {
                        mTopMenuClickListener.onTopMenuRightBtnClick();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    private Context mContext;

    private View mBarLayout;
    
    /**
     * init runs at once, so navbarLayout must already contain the bar's child views.
     */
    public NavigationBar(Context context, View navbarLayout) {
        this.mContext = context;
        mBarLayout = navbarLayout;
        init();
    }

    private void init() {
        mTopMenu = (RelativeLayout) mBarLayout.findViewById(R.id.top_menu_bar);
        if (mTopMenu != null) {
            mTopMenuLeftBtn = (TextView) mTopMenu.findViewById(R.id.top_menu_left_btn);
            mTopMenuRightBtn = (TextView) mTopMenu.findViewById(R.id.top_menu_right_btn);
            mTopMenuCenterTxt = (TextView) mTopMenu.findViewById(R.id.top_menu_center_text);
            mTopMenuCenterImg = (ImageView) mTopMenu.findViewById(R.id.top_menu_center_img);
            mTopMenuCenterLayout = (LinearLayout) mTopMenu.findViewById(R.id.top_menu_center_layout);
            mTopLeftLayout = (LinearLayout) mTopMenu.findViewById(R.id.left_btn_layout);
            mTopRightLayout = (LinearLayout) mTopMenu.findViewById(R.id.right_btn_layout);
            mLeftIcon = (ImageView) mTopMenu.findViewById(R.id.left_icon);
            mRightIcon = (ImageView) mTopMenu.findViewById(R.id.right_icon);
            bottomLine = mTopMenu.findViewById(R.id.bottom_line);
            mTopLeftLayout.setOnClickListener(onTopMenuClickListener);
            mTopRightLayout.setOnClickListener(onTopMenuClickListener);
            mTopMenuCenterLayout.setOnClickListener(onTopMenuClickListener);

            // Enabling the right button also re-attaches the shared listener to the right layout,
            // the same one set just above.
            setTopMenuLeftBtnEnable(true);
            setTopMenuRightBtnEnable(true);
        }
    }

    /**
     * For example, res -1 gives GONE and res -2 gives VISIBLE with the old image kept. Any other
     * value shows the icon and loads that drawable resource.
     */
    public void setTopMenuLeftBtnImg(int res) {
        if (res == TOP_MENU_ICON_GONE) {
            mLeftIcon.setVisibility(View.GONE);
        } else if (res == TOP_MENU_ICON_VISIBLE) {
            mLeftIcon.setVisibility(View.VISIBLE);
        } else {
            mLeftIcon.setVisibility(View.VISIBLE);
            mLeftIcon.setImageResource(res);
        }
    }
    
    /**
     * Uses INVISIBLE rather than GONE, so the hidden line keeps its space in the layout.
     */
    public void setBottomLineHidden(boolean hidden) {
        bottomLine.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public TextView getmTopMenuLeftBtn() {
        return mTopMenuLeftBtn;
    }

    public void setTopMenuRightBtnImg(int res) {
        if (res == TOP_MENU_ICON_GONE) {
            mRightIcon.setVisibility(View.GONE);
        } else if (res == TOP_MENU_ICON_VISIBLE) {
            mRightIcon.setVisibility(View.VISIBLE);
        } else {
            mRightIcon.setVisibility(View.VISIBLE);
            mRightIcon.setImageResource(res);
        }

    }
    
    /**
     * The path is resolved under the assets folder "www/", so "a.png" opens "www/a.png". A null or
     * empty path, or the literal "null" in any case, loads nothing. The icon is made visible in
     * every case, and it keeps its previous image when no bitmap is obtained.
     */
    public void setTopMenuRightBtnImg(String resPath) {
        mRightIcon.setVisibility(View.VISIBLE);
        Bitmap bm = null;
        if (TextUtils.isEmpty(resPath) || "null".equalsIgnoreCase(resPath)) {
            bm = null;
        } else {
            bm = getImageFromAssetsFile("www/" + resPath);
        }
        
        if (bm != null) {
            mRightIcon.setImageBitmap(bm);
        }

    }

 // 设置导航栏左按钮可见性
    public void setTopMenuLeftBtnVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        mTopMenuLeftBtn.setVisibility(value);
        mLeftIcon.setVisibility(value);
    }

    // 设置导航栏右按钮可见性
    public void setTopMenuRightBtnVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        mTopMenuRightBtn.setVisibility(value);
    }

    public void setTopMenuLeftBtnText(String text) {
        mTopMenuLeftBtn.setText(text);
    }

    /**
     * Only toggles the text's enabled state. The left layout's click listener is left as it is.
     */
    public void setTopMenuLeftBtnEnable(boolean enable) {
        mTopMenuLeftBtn.setEnabled(enable);
    }

    public void setTopMenuRightBtnText(String text) {
        mTopMenuRightBtn.setText(text);
    }

    /**
     * Disabling also detaches the right layout's listener, so taps there no longer reach
     * TopMenuClickListener. Enabling reattaches the shared listener, replacing any set through
     * setmTopRightLayoutClick.
     */
    public void setTopMenuRightBtnEnable(boolean enable) {
        mTopMenuRightBtn.setEnabled(enable);
        mTopRightLayout.setOnClickListener(enable ? onTopMenuClickListener : null);
    }

    public void setTopMenuRightBtnTextColor(int res) {
        // Takes a colour value, not a resource id.
        mTopMenuRightBtn.setTextColor(res);
    }

    public void setTopMenuRightBtnTextColor(ColorStateList res) {
        mTopMenuRightBtn.setTextColor(res);
    }

    public void setTopBarCenterText(String text) {
        mTopMenuCenterTxt.setText(text);
    }

    public void setTopBarCenterTextColor(int res) {
        mTopMenuCenterTxt.setTextColor(res);
    }

    public void setCenterText(int resID) {
        mTopMenuCenterTxt.setText(resID);
    }

    public String getCenterText() {
        return mTopMenuCenterTxt.getText().toString();
    }

    public void setCenterImage(int resID) {
        mTopMenuCenterImg.setImageResource(resID);
    }

    /**
     * A null or empty path leaves the view unchanged. Otherwise the image is shown with whatever
     * the asset load returns, which is null when the file cannot be opened or decoded.
     */
    public void setCenterImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            mTopMenuCenterImg.setVisibility(View.VISIBLE);
            mTopMenuCenterImg.setImageBitmap(getImageFromAssetsFile("www/" + path));
        }

    }

    public void setMTopMenuClickListener(TopMenuClickListener mTopMenuClickListener) {
        this.mTopMenuClickListener = mTopMenuClickListener;
    }

    /**
     * Returns null when opening fails, in which case the IOException is only printed, or when
     * BitmapFactory cannot decode the stream.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {

        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try {

            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return image;

    }

    public void setBarVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        mBarLayout.setVisibility(value);
    }

    /**
     * Replaces the shared listener on the centre layout, so TopMenuClickListener stops receiving
     * centre taps. The two methods below do the same for the right and left layouts.
     */
    public void setTopCenterClickListener(View.OnClickListener listener) {
        mTopMenuCenterLayout.setOnClickListener(listener);
    }

    public void setmTopRightLayoutClick(View.OnClickListener listener) {
        mTopRightLayout.setOnClickListener(listener);
    }

    public void setmTopLeftLayoutClick(View.OnClickListener listener) {
        mTopLeftLayout.setOnClickListener(listener);
    }
    
    /**
     * True from the start of a show or hide animation until its end callback runs.
     */
    private boolean isInAnimation = false;
    
    public void hideWithAnimation() {
        hideWithAnimation(0l);
    }
    
    /**
     * A duration of zero or less keeps the duration defined in the animation resource. The bar is
     * set GONE only in onAnimationEnd, so it stays visible while it slides out.
     */
    public void hideWithAnimation(long duration) {
        Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.nav_bar_push_out);      
        if (duration > 0) {
            animation.setDuration(duration);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                isInAnimation = true;
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                setBarVisible(false);
                isInAnimation = false;
            }
        });
        
        playBarLayoutAnimation(animation);
    }
    
    public void showWithAnimation() {
        showWithAnimation(0l);
    }
    
    /**
     * The bar is made visible in onAnimationStart, so the slide-in can be seen. Zero or less keeps
     * the resource duration.
     */
    public void showWithAnimation(long duration) {
        Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.nav_bar_push_in);
        if (duration > 0) {
            animation.setDuration(duration);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                isInAnimation = true;
                setBarVisible(true);
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                isInAnimation = false;
            }
        });
        
        playBarLayoutAnimation(animation);
    }
    
    /**
     * Clears any running animation on the bar before starting the new one, so a show can follow a
     * hide at once.
     */
    private void playBarLayoutAnimation(Animation an) {
        mBarLayout.clearAnimation();
        mBarLayout.startAnimation(an);
    }
    
    public boolean isInAnimation() {
        return isInAnimation;
    }
    
    public View getBarLayout() {
        return mBarLayout;
    }
    
    /**
     * Only VISIBLE counts. INVISIBLE and GONE both report false.
     */
    public boolean isTopBarVisible() {
        return (mBarLayout.getVisibility() == View.VISIBLE);
    }

	public void setTopMenuBarBg(int bg_resource_id) {
		mTopMenu.setBackgroundResource(bg_resource_id);
		
	}
	
	/**
	 * Unlike setTopMenuRightBtnTextColor(int), this takes a colour resource id and resolves it
	 * through the context's resources.
	 */
	public void setTopLeftTextColor(int col_res_id){
		mTopMenuLeftBtn.setTextColor(mContext.getResources().getColor(col_res_id));
	}
}
