/*
 * List row for one recommended product: image, name, price and an add-to-cart button.
 * initItemViews inflates the layout and caches the child views, so it must run before setEntity.
 * setEntity fills the views from a RecommendProductEntity and wires the cart button through an
 * analytics-tagged wrapper. resetDividerMargin also clears that button's listener.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;

public class RecommendProductItem extends BaseListItem {
    private ImageView productImage;

    private View rootView;

    private TextView productName;

    private TextView productPrice;

    private TextView addCartButton;

    public RecommendProductItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.recommend_product_item_layout, this);

        productImage = (ImageView) rootView.findViewById(R.id.product_image_tv);
        productName = (TextView) rootView.findViewById(R.id.product_name_tv);
        productPrice = (TextView) rootView.findViewById(R.id.product_price_tv);
        addCartButton = (TextView) rootView.findViewById(R.id.add_cart_btn);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();

        // Cleared here because setEntity only sets a listener when one exists and never removes an
        // earlier one.
        addCartButton.setOnClickListener(null);
    }

    @Override
    public void setEntity(ItemSpec item) {
        super.setEntity(item);

        // Other spec types get only the base class handling.
        if (item instanceof RecommendProductEntity) {
            RecommendProductEntity entity = (RecommendProductEntity) item;

            // Requests and decodes the image at the 70dp display size in pixels.
            final int imageSize = DisplayUtil.dpToPx(70.0F);
            ImageLoader.getInstance().displayWithSize(productImage,
                    WebUrlUtil.urlString(entity.product.imageMedia.urlString, imageSize, imageSize, Boolean.TRUE),
                    imageSize);

            productName.setText(entity.product.productName);
            // Price text is the currency character from resources followed by the formatted
            // selling price.
            productPrice.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(entity.product.sellingPrice));

            if (entity.cartClickListener != null) {
                // The wrapper receives the original listener, the analytics instance and the event
                // name PDetailRecommendCartClick.
                addCartButton.setOnClickListener(ListenerWrappers.wrapClickWithHandler(entity.cartClickListener, Analytics.getInstance(), "PDetailRecommendCartClick"));
            }
        }
    }
}
