package com.alrarix.m.app.view.usercenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alrarix.m.app.utils.SimpleCallback;

/**
 * Applies the round avatar produced by AvatarBitmapLoader to the header view that owns the
 * request.
 */
class AvatarUploadCallback extends SimpleCallback {

    final UserHeaderAvatarCallback owner;

    AvatarUploadCallback(UserHeaderAvatarCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);
        // A null result, which the loader returns when decoding fails, leaves the current avatar
        // and badge as they are.
        if (result != null) {
            Bitmap avatarBitmap = (Bitmap) result;

            owner.view.avatarImage.setImageDrawable(new BitmapDrawable(owner.view.getResources(), avatarBitmap));
            // The badge appears only after a new avatar has been set.
            owner.view.avatarBadge.setVisibility(View.VISIBLE);
        }
    }
}
