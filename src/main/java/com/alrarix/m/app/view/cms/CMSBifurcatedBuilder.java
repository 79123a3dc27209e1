/*
 * Turns a floor into a title header, one BifurcatedBannerItem and a bottom spacer. Any exception
 * is printed and an empty list returned, so a malformed floor renders nothing.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.L1R2Item;

import java.util.ArrayList;
import java.util.List;

public final class CMSBifurcatedBuilder {
    public static List build(Floor f) {
        try {
            return buildList(f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static
    List buildList(Floor f) {
        List list = new ArrayList();
        // Needs two groups, the first with at least one item and the second with at least two;
        // otherwise no rows are produced.
        if (f.subMDatas.size() < 2) {
            return list;
        }

        FloorDataGroup g1 = (FloorDataGroup)f.subMDatas.get(0);
        FloorDataGroup g2 = (FloorDataGroup)f.subMDatas.get(1);

        // The first group's hash code is the group id shared by the header, banner and spacer.
        int group_id = g1.hashCode();
        if (g1.datas == null || g1.datas.size() == 0 || g2.datas == null || g2.datas.size() < 2) {
            return list;
        }

        List head = CMSSectionHeaders.buildTopSection(f, group_id);
        list.addAll(head);

        BifurcatedBannerItem item = new BifurcatedBannerItem();
        item.groupId = group_id;
        item.applyStyle(f.style);

        L1R2Item left = (L1R2Item)g1.datas.get(0);
        item.mainImgUrl = left.imgUrl;
        item.mainEvent = left.getEvent(0);
        // Negative sizes fall back to 640 x 280, the aspect ratio getScaledHeight then uses.
        item.imageWidth = left.imageWidth < 0 ? 640 : (int)left.imageWidth;
        item.imageHeight = left.imageHeight < 0 ? 280 : (int)left.imageHeight;

        if (f.style != null) {
            item.borderWidth = f.style.border;
            item.bannerBackgroundColor = f.style.backgroundColor;
        }

        // Only the first item of group one and the first two of group two are used.
        left = (L1R2Item)g2.datas.get(0);
        L1R2Item right = (L1R2Item)g2.datas.get(1);
        item.leftImgUrl = left.imgUrl;
        item.leftEvent = left.getEvent(0);
        item.rightImgUrl = right.imgUrl;
        item.rightEvent = right.getEvent(0);

        list.add(item);

        List bottom = CMSSectionHeaders.buildBottomSection(f, group_id);
        list.addAll(bottom);

        return list;
    }
}
