/*
 * Lays out a floor's first data group as rows of four ChooseItem entries, each row a
 * CMSImgTextItem, between the floor's title header and bottom spacer; any exception yields an
 * empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.ChooseItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;

import java.util.ArrayList;
import java.util.List;

public class CMSFourColumnBuilder {
    public static List build(Floor f) {
        try {
            return buildList(f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List buildList(Floor f) {
        List list = new ArrayList();

        if (f.subMDatas.size() < 1) {
            return list;
        }

        FloorDataGroup g = (FloorDataGroup)f.subMDatas.get(0);
        if (g == null || g.datas == null || g.datas.size() <= 0) {
            return list;
        }

        int group_id = g.hashCode();

        List head = CMSSectionHeaders.buildTopSection(f, group_id);
        list.addAll(head);

        int rsz = g.datas.size();
        int mod = rsz % 4;
        // Rows round up: 10 items give 10 / 4 = 2 full rows plus one for the remainder 2, so 3
        // rows.
        int total_rows = rsz / 4 + (mod == 0 ? 0 : 1);

        for (int i = 0; i < total_rows; i += 1) {
            CMSImgTextItem item = new CMSImgTextItem();
            item.applyStyle(f.style);
            item.groupId = group_id;

            // The row is added before it is filled; c_items is held by reference, so entries added
            // below still show up in it.
            list.add(item);

            final List c_items = new ArrayList();
            item.items = c_items;
            item.columns = 4;
            item.style = f.style;

            int columns = item.columns;
            boolean is_last_row = i == total_rows - 1;
            // Only the last row can be short; it holds mod entries so i * 4 + k stays in range,
            // e.g. items 8 and 9 when there are 10.
            if (is_last_row && mod != 0) {
                columns = mod;
            }

            for (int k = 0; k < columns; k += 1) {
                ChooseItem ci = (ChooseItem)g.datas.get(i * 4 + k);
                CMSImgTextEntry ie = new CMSImgTextEntry();
                ie.bind(ci);
                c_items.add(ie);
            }
        }

        List bottom = CMSSectionHeaders.buildBottomSection(f, group_id);
        list.addAll(bottom);

        return list;
    }
}
