/*
 * Text row that binds a TextContentEntity. It shows the content or the hint, and applies gravity,
 * pixel text size, color and optional top and bottom padding.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class TextContentItem extends BaseListItem {

    private TextContentEntity entity;

    private LinearLayout rootLayout;
    private TextView textView;

    public TextContentItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {

        // Inflated without a parent and then added, which gives the layout default params.
        rootLayout = (LinearLayout) (LayoutInflater.from(getContext()).inflate(R.layout.common_textcontent_item, null));
        addView(rootLayout);
        textView = (TextView) (rootLayout.findViewById(R.id.text_tv));
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        this.entity = (TextContentEntity) entity;

        // Null content falls back to the hint.
        if (this.entity.content != null)
            textView.setText(this.entity.content);
        else
            textView.setText(this.entity.hint);

        // maxLines is applied as the gravity of the root layout.
        rootLayout.setGravity(this.entity.maxLines);
        // The size is taken as raw pixels, not scaled sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.entity.textSize);

        // With no color list, the normal text color resource is used.
        if (this.entity.textColors == null) {
            textView.setTextColor(ResourceUtil.getColor(R.color.normal_text));
        } else {
            textView.setTextColor(this.entity.textColors);
        }

        // A value of -1 keeps the current padding; any other value replaces it. With width 12 and
        // height -1, top padding becomes 12 and bottom padding is unchanged.
        int top = (this.entity.width == -1) ? textView.getPaddingTop() : this.entity.width;
        int bottom = (this.entity.height == -1) ? textView.getPaddingBottom() : this.entity.height;

        textView.setPadding(textView.getPaddingLeft(), top, textView.getPaddingRight(), bottom);
    }

}
