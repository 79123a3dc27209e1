/*
 * Callback that shows a loaded captcha bitmap in the forget-password fragment's image view, or
 * clears the view to transparent when the result is null.
 */
package com.alrarix.m.app.modules.loginreg;

import android.graphics.Bitmap;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.SimpleCallback;

/**
 * show the captcha image
 */
class RetrieveCaptchaCallback extends SimpleCallback {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveCaptchaCallback(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    public void showCaptcha(Bitmap image) {
        // The base class gets the result first; only then is the view changed.
        super.onResult(image);
        if (image != null) {
            // update image
            fragment.imgCodeView.setImageBitmap(image);
        } else {
            // reset image
            fragment.imgCodeView.setImageResource(R.color.transparent);
        }
    }

    @Override
    public void onResult(Object o) {
        // The cast requires the request to deliver a Bitmap or null.
        showCaptcha((Bitmap)o);
    }
}
