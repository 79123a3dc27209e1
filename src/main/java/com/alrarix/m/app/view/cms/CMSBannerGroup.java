/*
 * Cell model for a banner slider row holding a raw list of CMSBannerEntry objects. Equality and
 * hashing follow the entries, and through them their image URLs, so two groups with the same
 * slides in the same order compare equal.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;

import java.util.List;

public class CMSBannerGroup extends StyledCell {
    public List banners;
    public long groupId2;
    public int maxCount;

    @Override
    protected UITableViewCell createCell(Context ctx) {
        return new CMSBannerCell(ctx);
    }

    public CMSBannerGroup() {
        this.fillWidth = true;
    }

    @Override
    public boolean equals(Object obj) {
        boolean is_eq = false;
        if (obj instanceof CMSBannerGroup) {
            CMSBannerGroup g = (CMSBannerGroup) obj;

            // A null list on either side makes the groups unequal, even when both lists are null.
            boolean is_list_null = banners == null || g.banners == null;
            boolean is_list_size_eq = !is_list_null && banners.size() == g.banners.size();
            boolean is_list_item_eq = false;
            if (is_list_size_eq) {
                is_list_item_eq = true;
                for (int i = 0; i < banners.size(); i += 1) {
                    // Elements are cast to CMSBannerEntry, so the list must hold only that type.
                    CMSBannerEntry e = (CMSBannerEntry)banners.get(i);
                    CMSBannerEntry ge = (CMSBannerEntry)g.banners.get(i);
                    if (!e.equals(ge)) {
                        is_list_item_eq = false;
                        break;
                    }
                }
            }

            is_eq = !is_list_null && is_list_size_eq && is_list_item_eq;
        }
        return is_eq;
    }

    @Override
    public int hashCode() {
        if (banners == null) {
            return super.hashCode();
        } else {
            // Each entry's hash is appended as decimal text and the whole string is hashed, so
            // order matters: hashes 12 then 3 give the text 123.
            StringBuilder sb = new StringBuilder();
            for (Object obj : banners) {
                CMSBannerEntry e = (CMSBannerEntry)obj;
                sb.append(e.hashCode());
            }
            return sb.toString().hashCode();
        }
    }
}
