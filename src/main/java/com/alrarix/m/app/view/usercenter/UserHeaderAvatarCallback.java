/*
 * Receives a picked bitmap through a(Bitmap) and starts an avatar job for it. An
 * AvatarBitmapLoader makes the round avatar through BaseBiz on the common executor, and
 * AvatarUploadCallback puts the result on the header view.
 */
package com.alrarix.m.app.view.usercenter;

import android.graphics.Bitmap;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ExecutorHolder;

import net.tsz.afinal.l;

class UserHeaderAvatarCallback implements l {

    final UserHeaderView view;

    UserHeaderAvatarCallback(UserHeaderView view) {
        this.view = view;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Bitmap bitmap) {
        AvatarBitmapLoader dataLoader = new AvatarBitmapLoader(this, bitmap);
        BaseBiz biz = new BaseBiz(view.getContext());
        // The loader and the callback both get this object so they can reach the header view's
        // context and widgets.
        biz.request(new AvatarUploadCallback(this), dataLoader, ExecutorHolder.commonExecutor);
    }
}
