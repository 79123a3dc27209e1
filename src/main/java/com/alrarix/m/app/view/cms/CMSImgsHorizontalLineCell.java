/*
 * Shows a single row of images, each sized to an equal column width, with a divider and arrow that
 * can be shown or hidden. imageViews is a pool of DisplayImgView instances that only grows and
 * lasts across binds. resetCell detaches all of them from container, and onBind re-adds one per
 * image in order, so the view at a given index is reused for the image at that index. Image height
 * follows the first image's aspect ratio, and each view gets a new click listener that carries its
 * index.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CMSImgsHorizontalLineCell extends UITableViewCell {
    private RelativeLayout root;
    /**
     * Created in createContentView, so ensureImageViews depends on that having run. The pool never
     * shrinks.
     */
    private List imageViews;
    private LinearLayout container;
    private View divider;
    private ImageView arrowImage;

    private int itemSpacing;

    private int screenWidth;

    public CMSImgsHorizontalLineCell(Context context) {
        super(context);
    }

    public CMSImgsHorizontalLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSImgsHorizontalLineCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends new views until the pool holds at least num, so a pool of 2 with num 5 gains 3.
     */
    private void ensureImageViews(int num) {
        if (imageViews.size() < num) {
            int diff = num - imageViews.size();
            for (int i = 0; i < diff; i++) {
                DisplayImgView img = new DisplayImgView(getContext());
                imageViews.add(img);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup parent) {
        root = (RelativeLayout) inflateChild(inflater,
                R.layout.cms_imgs_horizon_line, parent);
        divider = root.findViewById(R.id.divider_tv);
        container = (LinearLayout) root.findViewById(R.id.container);
        arrowImage = (ImageView) root.findViewById(R.id.arrow_img);
        // The screen width is read once, when the content view is created, and used on every bind.
        screenWidth = DisplayUtil.getScreenWidth();
        imageViews = new ArrayList();
        return root;
    }

    @Override
    protected void resetCell() {
        container.removeAllViews();
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        // Precondition: the model is a CMSImgsHorizontalLineItem. When columnCount is above 0, its
        // images list must be non-empty, because the first image is read for the aspect ratio.
        CMSImgsHorizontalLineItem item =
                (CMSImgsHorizontalLineItem) model;

        int columnCount = item.columnCount;

        // border is in dp. Its pixel value is used both for the margins and for the width
        // calculation.
        itemSpacing = DisplayUtil.dpToPx(item.border);

        if (item.backgroundColor != 0) {
            root.setBackgroundColor(item.backgroundColor);
        } else {
            root.setBackgroundColor(ResourceUtil
                    .getColor(R.color.transparent));
        }

        // With a columnCount of 0 or less, no images are added, and the divider and arrow keep the
        // visibility they last had.
        if (columnCount > 0) {

            setDividerVisible(item.hasExtra);

            // Spacing appears columnCount + 1 times: once left of the first image and once right
            // of each image. With 1080px, 3 columns and 10px spacing, each image is (1080 - 40) /
            // 3 = 346px wide.
            int imgWidth =
                    (screenWidth - itemSpacing * (columnCount + 1)) / columnCount;

            int height1 = ((CMSImgsLineImage) item.images.get(0)).height;

            int width = ((CMSImgsLineImage) item.images.get(0)).width;

            int height = 0;
            // Height keeps the first image's height-to-width ratio at imgWidth, so 200 high by 400
            // wide at 346px gives 173. A missing size, or a result of 0, falls back to 120dp.
            if (height1 > 0 && width > 0) {
                height = (int) (height1 * 1.0f / width * imgWidth);
            }
            if (height <= 0) {
                height = DisplayUtil.dpToPx(120);
            }

            // The pool is sized by columnCount or the number of images, whichever is larger,
            // because the loop runs over every image.
            ensureImageViews(Math.max(columnCount, item.images.size()));

            for (int i = 0; i < item.images.size(); i++) {
                DisplayImgView imageView = (DisplayImgView) imageViews
                        .get(i);
                imageView.resizeDeprecated(imgWidth, height);
                imageView.setImgScaleType(ImageView.ScaleType.FIT_XY);
                String imgUrl = ((CMSImgsLineImage) item.images.get(i)).imageUrl;
                String url = WebUrlUtil.urlString(imgUrl, imgWidth, height, true);
                imageView.setImageUri(url);
                imageView.setBigImgClickListener(ListenerWrappers.wrapClick(new CMSImgsLineClickListener(this, i)));
                // resetCell must detach the views first, because adding a view that still has a
                // parent throws IllegalStateException. The layout params are read after addView,
                // since the container assigns LinearLayout params to a view that has none.
                container.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView
                        .getLayoutParams();
                // Only the first image gets a left margin, so neighbouring images are separated by
                // a single gap.
                if (i == 0) {
                    params.leftMargin = itemSpacing;
                    params.rightMargin = itemSpacing;
                } else {
                    params.rightMargin = itemSpacing;
                }
            }
        }
    }

    private void setDividerVisible(boolean visible) {
        int flag = visible ? View.VISIBLE : View.GONE;
        divider.setVisibility(flag);
        arrowImage.setVisibility(flag);
    }
}
