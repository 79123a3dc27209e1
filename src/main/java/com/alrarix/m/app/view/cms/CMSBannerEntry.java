/*
 * One slide of a CMS banner: its image URL, bottom caption and click event.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.base.FieldCopyEntity;

public class CMSBannerEntry extends FieldCopyEntity {
    public String imgUrl;
    public String bottomDescription;

    public CMSClickEvent mCmsEvent;

    @Override
    public boolean equals(Object obj) {
        boolean is_eq = false;
        if (obj instanceof CMSBannerEntry) {
            CMSBannerEntry e = (CMSBannerEntry)obj;
            // Equality rests on imgUrl alone, so entries with the same image but different events
            // are equal; a null imgUrl equals nothing.
            is_eq = imgUrl != null && imgUrl.equals(e.imgUrl);
        }
        return is_eq;
    }

    @Override
    public int hashCode() {
        return imgUrl.hashCode();
    }
}
