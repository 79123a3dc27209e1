/*
 * Routes the avatar choice dialog's button text to an action on the user info fragment: the
 * take-photo text starts the camera, the from-album text opens album picking, and any other text
 * does nothing.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class AvatarChoiceDialogListener implements DialogListener {

    final UserInfoFragment fragment;

    AvatarChoiceDialogListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(Dialog dialog, String text) {
        if (text.equals(ResourceUtil.getString(R.string.commont_take_photo))) {
            fragment.startCamera();

        } else if (text.equals(ResourceUtil.getString(R.string.commont_from_album))) {
            AppUtils.pickFromAlbum(fragment, 6);
        }
    }

}
