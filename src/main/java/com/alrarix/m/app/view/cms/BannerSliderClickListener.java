/*
 * Fires the CMSClickEvent of the CMSBannerEntry attached to a slider item: the value from e() must
 * be such an entry with a non-null event, and d() supplies the View passed to onEvent.
 */
package com.alrarix.m.app.view.cms;

import com.imgslider.library.SliderTypes.a_2;
import com.imgslider.library.SliderTypes.d;

class BannerSliderClickListener implements d {
    final CMSBannerCell banner;

    BannerSliderClickListener(CMSBannerCell banner) {
        this.banner = banner;
    }

    @Override
    public void a(a_2 i) {
        if (i != null && i.e() != null) {
            Object tag = i.e();
            if (tag instanceof CMSBannerEntry) {
                CMSBannerEntry entry = (CMSBannerEntry)tag;
                if (entry.mCmsEvent != null) {
                    entry.mCmsEvent.onEvent(i.d());
                }
            }
        }
    }
}
