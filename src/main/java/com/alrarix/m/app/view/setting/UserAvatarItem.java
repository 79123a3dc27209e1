/*
 * List row that shows a user's name and round avatar, refilled from a UserAvatarData on each bind.
 */
package com.alrarix.m.app.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.RoundAngleImageView;
import com.alrarix.common.log2.ImageLoader;

public class UserAvatarItem extends BaseListItem {
    private View rootView;
    private TextView titleLabel;
    private RoundAngleImageView avatarImage;
    private UserAvatarData data;

    public UserAvatarItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.user_avatar_item, this);
        titleLabel = (TextView) rootView.findViewById(R.id.title_label);
        avatarImage = (RoundAngleImageView) rootView.findViewById(R.id.avatar_image);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
        // The entity must be a UserAvatarData; any other type throws ClassCastException here.
        data = (UserAvatarData) entity;
        // A null name clears the label, so a reused row does not keep the previous user's name.
        if (data.name != null) {
            titleLabel.setText(data.name);
        } else {
            titleLabel.setText("");
        }
        if (data.avatarUrl != null) {
            // WebUrlUtil first rewrites the URL for the large avatar size, and then the image
            // loader displays it.
            String avatarUrl = WebUrlUtil.urlString(data.avatarUrl, WebUrlUtil.WEB_IMAGE_SIZE_Avatar_LARGER);
            ImageLoader.getInstance().displayWithAutoSize(avatarImage, avatarUrl, true);
        } else {
            // Without a URL, the bundled default avatar replaces whatever image a reused row still
            // showed.
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));
        }
    }
}
