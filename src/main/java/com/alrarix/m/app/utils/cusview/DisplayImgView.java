/*
 * A compound view that inflates one of two layouts into itself, picked by the styled gestureMode
 * attribute (1 picks the gesture layout). It exposes the inner image, video icon and progress bar.
 * loadImage loads through ImageLoader with defaultCallback, which toggles the progress bar through
 * setProgressVisible; loadImageWithCallback passes a callback the caller supplies. The size
 * getters return the rendered size and fall back to the layout params before layout.
 */
package com.alrarix.m.app.utils.cusview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alrarix.app.R;
import com.alrarix.common.log2.ImageLoader;

import net.tsz.afinal.l;

public class DisplayImgView extends LinearLayout{
    private ImageView bigImg;
    private ImageView videoIcon;
    private ProgressBar progressBar;
    private View rootView;
    private int gestureMode = 0; //1时使用支持手势的布局，其他使用普通布局
    private l loadCallback;

    public DisplayImgView(Context context) {
        // Views created in code get no attributes, so gestureMode stays 0 and the plain layout is
        // used.
        super(context);
        init(context);
    }

    public DisplayImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DisplayImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void init(Context context) {
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if(attrs != null) {
            // Only styleable index 0 is read, defaulting to 0, and the array is recycled straight
            // after, as TypedArray requires.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DisplayImgView);
            gestureMode = array.getInt(0, 0);
            array.recycle();
        }
        int layout;
        if(gestureMode == 1) {
            layout = R.layout.cus_display_img_gesture_view;
        }
        else {
            layout = R.layout.cus_display_img_view;
        }
        // Inflated with this view as the root, so the layout's children attach to this
        // LinearLayout and findViewById searches inside it.
        rootView = LayoutInflater.from(context).inflate(layout, this);
        bigImg = (ImageView) rootView.findViewById(R.id.big_img);
        videoIcon = (ImageView) rootView.findViewById(R.id.video_icon);
        progressBar = (ProgressBar) rootView.findViewById(R.id.round_progress);
    }

    public void clearImage() {
        bigImg.setImageResource(android.R.color.transparent);
        progressBar.setVisibility(GONE);
        videoIcon.setVisibility(GONE);
    }

    public void showImageResource(int resId) {
        // The progress bar is hidden even when resId is 0 or negative, in which case the current
        // image stays.
        setProgressVisible(false);
        if(resId > 0) {
            bigImg.setImageResource(resId);
        }
    }

    /**
     * 图片需要重新布局
     *
     * @param w
     * @param h
     */
    @Deprecated
    public void resizeDeprecated(int w, int h) {
        ViewGroup.LayoutParams lp = bigImg.getLayoutParams();
        // -1 keeps the current value, so MATCH_PARENT, which is also -1, cannot be set through
        // this method.
        lp.height = h == -1 ? lp.height : h;
        lp.width = w == -1 ? lp.width : w;

        bigImg.setLayoutParams(lp);
    }

    public void loadImage(String url) {
        ImageLoader.getInstance().displayWithListener(bigImg, url, defaultCallback);
    }

    public void loadImageWithCallback(String url, l callback) {
        // Replaces any earlier callback held in loadCallback.
        loadCallback = callback;
        ImageLoader.getInstance().displayWithListener(bigImg, url, loadCallback);
    }

    public void setProgressVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        progressBar.setVisibility(visibility);
    }

    public void resizeImage(int w, int h) {
        ViewGroup.LayoutParams lp = bigImg.getLayoutParams();
        // -101 keeps the current value, and any other value is applied as given. For example,
        // resizeImage(-101, 300) changes only the height, to 300.
        lp.height = h == -101 ? lp.height : h;
        lp.width = w == -101 ? lp.width : w;

        bigImg.setLayoutParams(lp);
    }

    public void setImageUri(String uri) {
        // A null uri does nothing. Below SDK 21 the URI is set on the ImageView directly, without
        // the loader or progress toggling.
        if(uri != null) {
            if(android.os.Build.VERSION.SDK_INT >= 21) { //安卓5.0及以上通过图片加载器加载
                loadImage(uri);
            }
            else {
                Uri imgUri = Uri.parse(uri);
                if(imgUri != null) {
                    bigImg.setImageURI(imgUri);
                }
            }
        }
    }

    public ImageView getBigImg() {
        return bigImg;
    }

    public int getImgHeight() {
        ViewGroup.LayoutParams lp = bigImg.getLayoutParams();
        int h = bigImg.getHeight();
        // Before layout, getHeight is 0, so the layout param is returned, which may be
        // WRAP_CONTENT or MATCH_PARENT rather than pixels.
        if(h <= 0) {
            return lp.height;
        }
        else {
            return h;
        }
    }

    public int getImgWidth() {
        ViewGroup.LayoutParams lp = bigImg.getLayoutParams();
        int w = bigImg.getWidth();
        // Falls back to the layout param in the same way as getImgHeight.
        if(w <= 0) {
            return lp.width;
        }
        else {
            return w;
        }
    }

    public void setBigImgClickListener(View.OnClickListener listener) {
        bigImg.setOnClickListener(listener);
    }

    public void setImgScaleType(ImageView.ScaleType scaleType) {
        bigImg.setScaleType(scaleType);
    }

    public void setVideoIconClickListener(View.OnClickListener listener){
        videoIcon.setOnClickListener(listener);
    }

    public void setVideoIconVisible(boolean visible){
        videoIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Field initializers run before the constructor bodies, so this callback exists before any
     * loadImage call and is reused by each one.
     */
    final l defaultCallback = new ImageLoadCallback(this);
}
