/*
 * Vertical product tile inflated from a layout, with an image, title, price, sold-out label and
 * origin icon. bind fills it in one of two modes: a normal product card, or a more mode that hides
 * the text and stretches the image to fill the tile. The size given at construction or through
 * setImageSize is applied to the DisplayImgView, and OriginIconImageCallback manages the origin
 * icon's visibility.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class VerticalProductView extends LinearLayout {
    private TextView titleText;
    public ImageView originNationIcon;
    private TextView salePrice;
    public DisplayImgView productImage;

    private ViewGroup morePanel;
    private TextView soldOutLabel;
    private View imageContainer;

    private int imageWidth;
    private int imageHeight;

    public VerticalProductView(Context context, int w, int h) {
        super(context);
        inflate(context, R.layout.item_vertical_product, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.press_white_bg);
        // 8 dp of padding on every side, converted to px for the current density.
        int padding = DisplayUtil.dpToPx(8.0F);
        setPadding(padding, padding, padding, padding);

        // Stored before findViews, which passes them to resizeDeprecated.
        imageWidth = w;
        imageHeight = h;

        findViews();
    }

    private void findViews() {
        titleText = (TextView)findViewById(R.id.title_tv);
        imageContainer = findViewById(R.id.img_container);
        productImage = (DisplayImgView)findViewById(R.id.image_item);
        salePrice = (TextView)findViewById(R.id.sale_price);

        morePanel = (ViewGroup)findViewById(R.id.more_panel);
        soldOutLabel = (TextView)findViewById(R.id.sold_out_label);
        originNationIcon = (ImageView)findViewById(R.id.origin_nation_icon);

        productImage.resizeDeprecated(imageWidth, imageHeight);
    }

    /**
     * Field initializers run before the constructor body, so the callback exists before any bind;
     * one instance serves every icon load of this view.
     */
    net.tsz.afinal.l imageCallback = new OriginIconImageCallback(this);

    /**
     * Sets width and height together to MATCH_PARENT or WRAP_CONTENT; a view without layout params
     * is left as is.
     */
    private void setViewSize(View v, boolean match_parent) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params != null) {
            int value = match_parent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            params.width = value;
            params.height = value;
        }
    }

    /**
     * More mode hides the title, price panel and sold-out label and stretches container and image;
     * normal mode wraps them and shows the sold-out label only when isSoldOut.
     */
    private void setMoreMode(boolean more_mode, boolean show_price, boolean isSoldOut) {
        if (more_mode) {
            morePanel.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            soldOutLabel.setVisibility(View.GONE);

            setViewSize(imageContainer, true);
            setViewSize(productImage, true);
            productImage.resizeImage(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            setViewSize(imageContainer, false);
            setViewSize(productImage, false);
            productImage.resizeImage(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            morePanel.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            soldOutLabel.setVisibility(isSoldOut ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the new size and reapplies it to the image just as the constructor does.
     */
    public void setImageSize(int w, int h) {
        imageWidth = w;
        imageHeight = h;
        productImage.resizeDeprecated(imageWidth, imageHeight);
    }

    public void bind(String title, CharSequence priceStr, String imgUrl, String iconUrl, boolean more_mode, boolean show_price, boolean is_sold_out) {
        // An empty URL shows a placeholder: more_img in more mode, def_album_icon otherwise.
        if (!TextUtils.isEmpty(imgUrl)) {
            productImage.setImageUri(imgUrl);
        } else {
            if (more_mode) {
                productImage.getBigImg().setImageResource(R.drawable.more_img);
            } else {
                productImage.getBigImg().setImageResource(R.drawable.def_album_icon);
            }
        }

        // More mode leaves the title, price and origin icon untouched.
        if (more_mode) {
            setMoreMode(true, show_price, is_sold_out);
        } else {
            // A null title shows as empty text.
            titleText.setText(title == null ? "" : title);
            setMoreMode(false, show_price, is_sold_out);

            salePrice.setText(priceStr);

            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon is shown before loading starts; imageCallback hides it again if
                // a(Bitmap) gets null.
                originNationIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayWithListener(originNationIcon, iconUrl, imageCallback);
            } else {
                originNationIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tile takes no space in its parent.
     */
    public void setViewVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
