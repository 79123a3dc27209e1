/*
 * Builds the optional rows that frame each CMS floor: a SectionTitleItem header when the floor has
 * a title, and a CMSDividingLineItem spacer when its style has a positive bottom margin. Each
 * public builder prints any exception and returns an empty list, so callers still add their
 * content rows.
 */
package com.alrarix.m.app.view.cms;

import android.text.TextUtils;

import com.alrarix.m.app.entity.Floor;

import java.util.ArrayList;
import java.util.List;

public final class CMSSectionHeaders {
    /**
     * Header without divider: separator hidden and border fixed at 1.
     */
    public static List buildTopSection(Floor f, int group_id) {
        try {
            return buildSectionListDefault(f, group_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List buildTopSectionWithDivider(Floor f, int group_id, boolean with_divider) {
        try {
            return buildSectionList(f, group_id, with_divider);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static void addHeader(Floor f, int group_id, boolean with_divider, List out) {
        // An empty title adds no header row.
        if (!TextUtils.isEmpty(f.title)) {
            SectionTitleItem title = new SectionTitleItem();
            title.groupId = group_id;

            if (f.headType != null) {
                title.moreText = f.headType;
            } else {
                title.moreText = "CENTER";
            }

            if (f.title != null) {
                title.title = f.title;
            }
            if (f.subtitle != null) {
                title.subTitle = f.subtitle;
            }
            if (f.rightLink != null) {
                // The right link is written into the title's existing click event.
                title.clickEvent.linkURL = f.rightLink;
            }
            // The separator shows only in divider mode, and only then is a positive floor border
            // used; every other case sets the border to 1.
            title.separatorHidden = !with_divider;
            // A zero background color counts as unset and keeps the title's default.
            if (f.style != null && f.style.backgroundColor != 0) {
                title.backgroundColor = f.style.backgroundColor;
            }
            if (with_divider && f.style != null && f.style.border > 0) {
                title.border = f.style.border;
            } else {
                title.border = 1;
            }

            out.add(title);
        }
    }

    public static List buildBottomSection(Floor f, int group_id) {
        try {
            return buildDividerList(f, group_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static List buildSectionList(Floor f, int group_id, boolean with_divider) {
        ArrayList list = new ArrayList();

        addHeader(f, group_id, with_divider, list);

        return list;
    }

    private static List buildSectionListDefault(Floor f, int group_id) {
        ArrayList list = new ArrayList();

        addHeader(f, group_id, false, list);

        return list;
    }

    private static List buildDividerList(Floor f, int group_id) {
        List list = new ArrayList();

        // The spacer's height is marginBottom, so a zero or negative margin adds no row; its color
        // and background match the floor background.
        if (f.style != null && f.style.marginBottom > 0) {
            CMSDividingLineItem item = new CMSDividingLineItem();
            item.color = f.style.backgroundColor;
            item.cellHeight = f.style.marginBottom;
            item.groupId = group_id;
            item.backgroundColor = f.style.backgroundColor;
            list.add(item);
        }

        return list;
    }
}
