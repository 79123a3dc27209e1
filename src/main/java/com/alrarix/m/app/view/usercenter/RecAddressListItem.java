/*
 * Row view for one receiver address. It shows the recipient name, the mobile number and the
 * composed detail address. A default address gets a highlighted prefix, and the arrow and
 * checkmark icons are shown or hidden from the entity's flags.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class RecAddressListItem extends BaseListItem {

    private RecAddressEntity entity;

    private TextView nameView;
    private TextView mobileView;
    private TextView detailView;
    private ImageView arrowIcon;
    private ImageView checkIcon;

    public RecAddressListItem(Context context) {
        super(context);
    }

    public RecAddressListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecAddressListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initItemViews() {
        // Inflating with this as the root attaches the layout to this row. setEntity then uses the
        // views found here, so this must run before binding.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.address_list_item, this);
        nameView = (TextView) rootView.findViewById(R.id.recName_tv);
        mobileView = (TextView) rootView.findViewById(R.id.mobile_tv);
        detailView = (TextView) rootView.findViewById(R.id.detail_tv);

        arrowIcon = (ImageView) rootView.findViewById(R.id.right_arrow_icon);
        checkIcon = (ImageView) rootView.findViewById(R.id.right_checkmark_icon);
    }

    @Override
    public void setEntity(ItemSpec spec) {
        super.setEntity(spec);
        // The spec must be a RecAddressEntity whose address and receiverInfo are non-null, or
        // binding throws.
        this.entity = (RecAddressEntity) spec;
        nameView.setText(entity.address.receiverInfo.recName);
        mobileView.setText(entity.address.cellphone);

        TextBuilder sb = new TextBuilder();
        // A default address gets a bracketed default label in the app style color, placed before
        // the detail text.
        if (entity.address.isDefault) {
            sb.append("[" + "默认" + "] ", R.color.app_style);
        }
        sb.append(entity.address.compositedDetailAddress());
        detailView.setText(sb.build());

        // Each icon's visibility is set in both branches, so a reused row never keeps state from a
        // previous address.
        if (entity.hideArrow) {
            arrowIcon.setVisibility(View.GONE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }

        if (entity.selected) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }
}
