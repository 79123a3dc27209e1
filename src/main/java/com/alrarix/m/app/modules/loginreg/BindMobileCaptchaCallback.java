/*
 * Callback that puts a loaded captcha bitmap into the bind-mobile fragment's image view, or clears
 * the view when no bitmap arrives.
 */
package com.alrarix.m.app.modules.loginreg;

import android.graphics.Bitmap;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.SimpleCallback;

/**
 * show the captcha image
 */
class BindMobileCaptchaCallback extends SimpleCallback {

    final BindMobileFragment fragment;

    BindMobileCaptchaCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    public void showCaptcha(Bitmap image) {
        // The base class receives the result before the view is changed.
        super.onResult(image);
        if (image != null) {
            fragment.imgCodeView.setImageBitmap(image);
        } else {
            // A null bitmap sets a transparent color so that an old captcha does not stay visible.
            fragment.imgCodeView.setImageResource(R.color.transparent);
        }
    }

    @Override
    public void onResult(Object o) {
        showCaptcha((Bitmap)o);
    }
}
