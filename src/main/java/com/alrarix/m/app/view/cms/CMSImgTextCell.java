/*
 * Lays out a row of image-and-caption tiles from a CMSImgTextItem and reuses the tile views across
 * binds. onBind works out the border from the item's style, writes borderHidden and borderWidth
 * back onto the item, and passes the border in pixels to setItemView. setItemView derives the tile
 * and image widths from the screen width and column count, grows or trims the itemViews pool to
 * match the entries, then fills every tile. itemViews and rootView's children are kept in the same
 * order and count, so entry i in the list is child i of rootView.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.frame.CellModel;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.FloorStyle;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CMSImgTextCell extends UITableViewCell {

    private LinearLayout rootView;

    /**
     * Holds the border in dp until onBind converts it to pixels. It is set back to 1 at the start
     * of every bind.
     */
    private int border = 1;

    /**
     * The last bound item. setItemView reads its items, columns and style.
     */
    CMSImgTextItem data;
    /**
     * item view列表
     */
    private List itemViews = new ArrayList();

    public CMSImgTextCell(Context context) {
        super(context);
    }

    public CMSImgTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSImgTextCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View itemsView = inflateChild(inflater, R.layout.cms_image_text_cell, parent);
        rootView = (LinearLayout) itemsView.findViewById(R.id.rootview);
        return itemsView;
    }

    @Override
    protected void onBind(CellModel model, int dataIndex) {
        super.onBind(model, dataIndex);
        if (model instanceof CMSImgTextItem) {
            data = (CMSImgTextItem) model;
            border = 1;


            if (data.style != null) {
                FloorStyle style = data.style;

                // A negative style border falls back to 1dp. A border of 0 marks the item's border
                // as hidden but records a width of 1, and 0 is still passed on, so the tiles have
                // no gap. So -1 becomes 1, and 0 gives borderHidden true with 0px spacing.
                border = (style.border < 0) ? 1 : style.border;

                if (border == 0) {
                    data.borderHidden = true;
                    data.borderWidth = 1;
                } else {
                    data.borderHidden = false;
                    data.borderWidth = border;
                }

            }

            border = DisplayUtil.dpToPx(border);

            setItemView(border);
        }
    }

    private void setItemView(int border) {

        int size = 0;

        if (data.items != null) {
            size = data.items.size();
        }

        // A columns value of 0 means 4 columns.
        int columns = (data.columns == 0) ? 4 : data.columns;

        int screenWidth = DisplayUtil.getScreenWidth();

        // With a 1080px screen, 4 columns and a 3px border, each tile is (1080 - 3*4) / 4 = 267px
        // wide, and the image is that minus dpToPx(30).
        int itemWidth = (screenWidth - border * columns) / columns;

        int imageWidth = itemWidth - DisplayUtil.dpToPx(30);

        if (rootView.getPaddingRight() != border) {
            rootView.setPadding(0, 0, border, 0);
        }

        // No style, or a style background of 0, gives a transparent row.
        if(data.style != null && data.style.backgroundColor != 0) {
            rootView.setBackgroundColor(data.style.backgroundColor);
        } else {
            rootView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        }

        int vSize = itemViews.size();
        // Extra tiles are removed from the end of both rootView and itemViews, and missing tiles
        // are created and appended. With 6 views and 4 entries, views 4 and 5 are removed.
        if (vSize > size) {
            rootView.removeViews(size, vSize - size);
            itemViews = itemViews.subList(0, size);
        } else if (vSize < size) {


            for (int i = vSize; i < size; i++) {

                ImageTextView imageText = createItemView(i, border, imageWidth,
                        itemWidth);

                rootView.addView(imageText);

                itemViews.add(imageText);
            }
        }

        // After the resize, len equals the number of entries, so data.items.get(i) stays in range.
        int len = itemViews.size();
        for (int i = 0; i < len; i++) {

            ImageTextView imageText = (ImageTextView) itemViews.get(i);

            CMSImgTextEntry itemData = (CMSImgTextEntry) data.items.get(i);

            String showName = (itemData.name == null) ? "" : itemData.name;
            imageText.setData(showName);

            String imgUrl = WebUrlUtil.urlString(itemData.imageUrl, imageWidth, imageWidth, true);
            ImageLoader.getInstance().displayWithSize(imageText.getImageView(),
                    imgUrl, imageWidth);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageText.getLayoutParams();

            // Margin, width and image size are updated only when the border differs from the one
            // the tile was built or last sized with. A tile created in this bind is left as it was
            // built.
            if (border != params.leftMargin) {
                params.leftMargin = border;

                params.width = itemWidth;

                imageText.setLayoutParams(params);

                imageText.setImageSize(imageWidth, imageWidth);
            }
        }
    }

    private ImageTextView createItemView(int i, int border, int imageWidth,
                                         int itemWidth) {
        ImageTextView imageText = new ImageTextView(getContext(), imageWidth,
                imageWidth);

        // The tile's index is stored as a String tag, so the third tile gets "2".
        imageText.setTag(i + "");

        LinearLayout.LayoutParams itemParams =
                new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        itemParams.leftMargin = border;

        imageText.setLayoutParams(itemParams);
        // Each tile gets its own CMSImgTextClickListener, each created with this cell.
        imageText.setOnClickListener(ListenerWrappers.wrapClick(new CMSImgTextClickListener(this)));
        return imageText;
    }

    @Override
    protected void resetCell() {

    }

}
