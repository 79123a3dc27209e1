/*
 * Receives the image verification code requested by UserRegFragment.isLoggedIn and shows it in the
 * fragment's image view.
 */
package com.alrarix.m.app.modules.loginreg;

import android.graphics.Bitmap;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.SimpleCallback;

class ImgCodeCallback extends SimpleCallback {
    ImgCodeCallback(UserRegFragment page){
        this.fragment = page;
    }
    final UserRegFragment fragment;

    public void onResult(Bitmap bitmap) {
        super.onResult(bitmap);

        // A null bitmap sets the view to transparent instead of leaving an older code image
        // visible.
        if (bitmap != null)
            fragment.imgCodeView.setImageBitmap(bitmap);
        else
            fragment.imgCodeView.setImageResource(R.color.transparent);
    }

    @Override
    public void onResult(Object result) {
        onResult((Bitmap) result);
    }
}
