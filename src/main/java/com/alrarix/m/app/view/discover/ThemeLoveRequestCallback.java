/*
 * Handles the result of the love request that ThemeLoveCallback started. On success it flips the
 * theme's isLoved flag and swaps the row's like icon to match. On failure it shows an error toast.
 */
package com.alrarix.m.app.view.discover;

import android.widget.ImageView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class ThemeLoveRequestCallback extends SimpleCallback<Boolean> {
    final ThemeLoveCallback parent;
    final Theme entity;

    ThemeLoveRequestCallback(ThemeLoveCallback parent, Theme entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onResult(Boolean t) {
        super.onResult(t);

        ImageView v = parent.listener.owner.likeButton;

        // The Boolean result t is not read, so any successful result toggles the state. For
        // example, isLoved true becomes false and the row shows icon_unliked.
        if (entity.isLoved) {
            entity.isLoved = false;
            v.setImageResource(R.drawable.icon_unliked);
        } else {
            entity.isLoved = true;
            v.setImageResource(R.drawable.icon_liked);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        // error code 13013000 is not shown to the user
        if (!(e instanceof ApiException) || ((ApiException)e).getErrorCode() != 13013000) {
            AppUtils.showErrorToast(parent.listener.owner.getContext(), e, ResourceUtil.getString(R.string.commont_requst_error));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
