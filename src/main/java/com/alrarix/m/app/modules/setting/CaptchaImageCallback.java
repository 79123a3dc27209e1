/*
 * Shows a loaded captcha image in the SMS code fragment's image view; onResult casts the result to
 * Bitmap and hands it to setCaptchaBitmap.
 */
package com.alrarix.m.app.modules.setting;

import android.graphics.Bitmap;

import com.alrarix.app.R;
import com.alrarix.m.app.utils.SimpleCallback;

class CaptchaImageCallback extends SimpleCallback {

    final SMSCodeFragment fragment;

    CaptchaImageCallback(SMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    public void setCaptchaBitmap(Bitmap btp) {
        super.onResult(btp);

        // A null bitmap sets the view to the transparent color resource, so the previous captcha
        // does not stay on screen.
        if (btp != null) {
            fragment.imgCodeView.setImageBitmap(btp);
        } else {
            fragment.imgCodeView.setImageResource(R.color.transparent);
        }
    }

    @Override
    public void onResult(Object result) {
        setCaptchaBitmap((Bitmap) result);
    }

}
