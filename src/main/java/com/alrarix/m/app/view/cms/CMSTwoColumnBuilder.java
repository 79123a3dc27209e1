/*
 * Pairs a floor's products into CMSLineTwoProductItem rows, two per row, between the floor's title
 * header and bottom spacer; any exception yields an empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class CMSTwoColumnBuilder {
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
        int mod = rsz % 2;
        // Rows round up: 5 products give 5 / 2 = 2 rows plus 1, so 3 rows, the last holding only
        // product 4.
        int total_rows = rsz / 2 + (mod == 0 ? 0 : 1);

        for (int i = 0; i < total_rows; i += 1) {
            CMSLineTwoProductItem item = new CMSLineTwoProductItem();
            item.groupId = group_id;
            item.applyStyle(f.style);

            list.add(item);

            if (f.style != null) {
                item.selectedIndex = f.style.border;
                item.rowIndex = f.style.backgroundColor;
            }

            ProductItem i0 = (ProductItem)g.datas.get(i * 2);

            // The first product of a row binds with true, the second with false.
            item.bindItem(i0, true);

            boolean is_last_row = i == total_rows - 1;
            // Only a last row with an odd count skips the second product, which keeps i * 2 + 1 in
            // range.
            if (!is_last_row || mod == 0) {
                ProductItem i1 = (ProductItem)g.datas.get(i * 2 + 1);
                item.bindItem(i1, false);
            }
        }

        List bottom = CMSSectionHeaders.buildBottomSection(f, group_id);
        list.addAll(bottom);

        return list;
    }
}
