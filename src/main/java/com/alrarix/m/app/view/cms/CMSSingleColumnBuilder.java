/*
 * Turns a floor's first data group into one SingleGoodsItem row per ProductItem, between the
 * floor's title header and bottom spacer; a missing or empty group, or any exception, yields an
 * empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

public final class CMSSingleColumnBuilder {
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

        if (f.subMDatas.size() > 0) {
            FloorDataGroup g = (FloorDataGroup)f.subMDatas.get(0);

            // The group's hash code is the group id shared by every row of this floor.
            int group_id = g.hashCode();

            if (g.datas == null || g.datas.size() == 0) {
                return list;
            }

            List head = CMSSectionHeaders.buildTopSection(f, group_id);
            list.addAll(head);

            for (Object obj : g.datas) {
                // Every element must be a ProductItem; another type throws, and build then returns
                // an empty list.
                ProductItem item = (ProductItem)obj;
                SingleGoodsItem cell = new SingleGoodsItem();
                cell.groupId = group_id;
                cell.applyStyle(f.style);

                cell.setGoods(item);
                list.add(cell);
            }

            List bottom = CMSSectionHeaders.buildBottomSection(f, group_id);
            list.addAll(bottom);
        }

        return list;
    }
}
