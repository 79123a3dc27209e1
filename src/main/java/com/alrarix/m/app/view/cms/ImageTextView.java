/*
 * Compound view that inflates an image-plus-title layout and keeps the image at a given width and
 * height. It exposes the inner image and a title setter.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.cusview.DisplayImgView;

public class ImageTextView extends RelativeLayout {

    public DisplayImgView imageView;
    private TextView titleView;
    private int imageWidth;
    private int imageHeight;

    public ImageTextView(Context context, int imageW, int imageH) {
        super(context);

        // The layout is inflated without a parent and then added to fill this view, so initViews
        // can find the child views only after this addView.
        View view = View.inflate(context, R.layout.item_image_text, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageWidth = imageW;
        imageHeight = imageH;

        initViews();
    }

    /**
     * Runs after inflation and resizes the image at once, so the first layout already uses the
     * constructor size.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        imageView = (DisplayImgView) findViewById(R.id.image_item);
        imageView.resizeImage(imageWidth, imageHeight);
    }

    /**
     * Stores the new size and applies it to the image view again.
     */
    public void setImageSize(int w, int h) {
        imageWidth = w;
        imageHeight = h;
        imageView.resizeImage(imageWidth, imageHeight);
    }

    /**
     * Returns the inner image held by the DisplayImgView, not the DisplayImgView itself.
     */
    public ImageView getImageView() {
        return imageView.getBigImg();
    }

    public void setData(String data) {
        titleView.setText(data);
    }
}
