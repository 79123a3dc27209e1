/*
 * Settings-style row with an optional icon, a title, an optional hint line, a subtitle prompt, a
 * right arrow and a new-function tip. resetDividerMargin restores the defaults that setEntity only
 * turns on, and setEntity then applies an IconTitleEntity and lets that entity restyle the prompt.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.common.log2.DisplayUtil;

public class IconTitleItem extends BaseListItem {

    private View rootView;

    private ImageView iconImage;
    private TextView titleLabel;
    private TextView assistTitleLabel;
    private TextView updateVersionLabel;
    private TextView promptLabel;
    private TextView newFuncTipLabel;
    private ImageView rightArrowIcon;

    private LinearLayout titleLayout;

    private IconTitleEntity entity;

    public IconTitleItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        // Inflated directly into this view, so the returned root is this item and the lookups
        // search its children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.icon_title_item, this);

        iconImage = (ImageView) (rootView.findViewById(R.id.icon_image));
        titleLabel = (TextView) (rootView.findViewById(R.id.title_label));
        assistTitleLabel = (TextView) (rootView.findViewById(R.id.assist_title_label));
        promptLabel = (TextView) (rootView.findViewById(R.id.prompt_tv));
        updateVersionLabel = (TextView) (rootView.findViewById(R.id.but_update_version));
        rightArrowIcon = (ImageView) (rootView.findViewById(R.id.right_arrow_icon));
        newFuncTipLabel = (TextView) (rootView.findViewById(R.id.new_func_tip_icon));
        titleLayout = (LinearLayout) (rootView.findViewById(R.id.icon_title_layout));
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();

        // setEntity shows the tip and the hint and shrinks the padding, but never reverses those
        // changes. This reset puts back the hidden tip, the empty texts and the 11dp vertical
        // padding before the row is reused.
        newFuncTipLabel.setVisibility(View.GONE);
        assistTitleLabel.setVisibility(View.GONE);
        titleLabel.setText("");
        assistTitleLabel.setText("");
        titleLayout.setPadding(titleLayout.getPaddingLeft(), DisplayUtil.dpToPx(11), titleLayout.getPaddingRight(), DisplayUtil.dpToPx(11));
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        this.entity = (IconTitleEntity) entity;

        // Only a positive resource id shows the icon; zero or a negative id hides it.
        if (this.entity.iconResId > 0) {
            iconImage.setVisibility(View.VISIBLE);

            iconImage.setImageResource(this.entity.iconResId);
        } else {
            iconImage.setVisibility(View.GONE);
        }

        // A null title clears the label instead of keeping the text from an earlier entity.
        if (this.entity.title != null)
            titleLabel.setText(this.entity.title);
        else
            titleLabel.setText("");

        // A hint adds a second line, so the title block's vertical padding drops from 11dp to 5dp
        // on each side to make room.
        if(!TextUtils.isEmpty(this.entity.hint)) {
            assistTitleLabel.setVisibility(View.VISIBLE);
            assistTitleLabel.setText(this.entity.hint);
            titleLayout.setPadding(titleLayout.getPaddingLeft(), DisplayUtil.dpToPx(5), titleLayout.getPaddingRight(), DisplayUtil.dpToPx(5));
        }

        // A checked entity hides the arrow; otherwise it is shown.
        if (this.entity.checked) {
            rightArrowIcon.setVisibility(View.GONE);
        } else {
            rightArrowIcon.setVisibility(View.VISIBLE);
        }

        promptLabel.setVisibility(!TextUtils.isEmpty(this.entity.subtitle) ? View.VISIBLE : View.GONE);
        promptLabel.setText((this.entity.subtitle));
        // Runs after the subtitle is applied, so an entity that overrides bindTitle can replace
        // the prompt's visibility, text and styling.
        this.entity.bindTitle(promptLabel);

        // enabled shows the tip; hiding it again relies on resetDividerMargin.
        if (this.entity.enabled) {
            newFuncTipLabel.setVisibility(View.VISIBLE);
        }
    }
}
