/*
 * Listener given to ImageLoader for the owner's originNationIcon: a(Bitmap) hides the icon when
 * handed null and shows it otherwise, and a() does nothing.
 */
package com.alrarix.m.app.view.cms;

import android.graphics.Bitmap;
import android.view.View;

class OriginIconImageCallback implements net.tsz.afinal.l {
    final VerticalProductView owner;

    OriginIconImageCallback(VerticalProductView owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Bitmap bmp) {
        if (bmp == null) {
            owner.originNationIcon.setVisibility(View.GONE);
        } else {
            owner.originNationIcon.setVisibility(View.VISIBLE);
        }
    }
}
