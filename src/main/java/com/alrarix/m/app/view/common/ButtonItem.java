/*
 * List row that shows a single button. setEntity copies text, colors, background, padding, row
 * height and click listener from a ButtonItemEntity.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class ButtonItem extends BaseListItem {
    View rootView;
    Button button;
    ButtonItemEntity entity;

    public ButtonItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {

        // Inflated without a parent. addView then gives the root default layout params, which
        // setEntity later changes.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.button_item, null);

        addView(rootView);

        button = (Button) (rootView.findViewById(R.id.button));
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        this.entity = (ButtonItemEntity)entity;

        button.setText(this.entity.text);

        // A null color list keeps the color from the layout.
        if (this.entity.textColors != null)
            button.setTextColor(this.entity.textColors);

        button.setBackgroundResource(this.entity.textResId);

        // The entity's iconResId becomes the left and right padding in pixels. Top and bottom
        // padding come from the button itself.
        rootView.setPadding(this.entity.iconResId, button.getPaddingTop(), this.entity.iconResId, button.getPaddingBottom());

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // A groupIndex of -1 keeps the current height; any other value becomes the root's height
        // in pixels.
        if(this.entity.groupIndex != -1) layoutParams.height = this.entity.groupIndex;

        button.setOnClickListener(this.entity.clickListener);
    }
}
