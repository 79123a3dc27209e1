/*
 * IconTitleEntity whose bindTitle turns the row's prompt label into a visible red badge. The badge
 * shows the new-update string in centered white text and opens AboutUsClickListener when clicked.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

public class IconTitleItemAboutUsEntity extends IconTitleEntity {
    private Context context;

    public IconTitleItemAboutUsEntity(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindTitle(TextView titleView) {
        // A null view is ignored.
        if (null != titleView) {
            titleView.setVisibility(View.VISIBLE);
            Resources res = titleView.getContext().getResources();
            // Colors and paddings are resolved from the label's own context resources: medium
            // padding horizontally and small padding vertically.
            titleView.setTextColor(res.getColor(R.color.white));
            int hPadding = res.getDimensionPixelSize(R.dimen.bmid_padding);
            int vPadding = res.getDimensionPixelSize(R.dimen.bsmall_padding);
            titleView.setPadding(hPadding, vPadding, hPadding, vPadding);
            titleView.setGravity(Gravity.CENTER);
            // This text replaces whatever subtitle IconTitleItem put on the label before calling
            // bindTitle.
            titleView.setText(ResourceUtil.getString(R.string.has_new_update));
            titleView.setBackgroundResource(R.drawable.bg_bottom_red);

            // The listener receives this entity and is wrapped by ListenerWrappers before it is
            // attached.
            titleView.setOnClickListener(ListenerWrappers.wrapClick(new AboutUsClickListener(this)));
        }
    }
}
