/*
 * Turns a floor's first data group into list cells: the top section cells, one single-column image
 * line per banner, then the bottom section cells. Every cell carries the group's hash code as its
 * group id.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ImageBanner;

import java.util.ArrayList;
import java.util.List;

public class ListCellBuilder {
    /**
     * Any failure while building, such as casting an item that is not an ImageBanner, is printed
     * and gives an empty list instead of a partial one.
     */
    public static List build(Floor mFloor) {
        try {
            return buildCells(mFloor);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    @SuppressWarnings("unchecked")
    private static List buildCells(Floor mFloor) {
        List cells = new ArrayList();

        // A floor with no data groups produces no cells at all, not even a header or footer.
        if (mFloor.subMDatas.size() > 0) {
            FloorDataGroup group = (FloorDataGroup) mFloor.subMDatas.get(0);
            final int floorHashCode = group.hashCode();

            // 对顶部区域进行绑定渲染
            cells.addAll(CMSSectionHeaders.buildTopSection(mFloor, floorHashCode));

            // 对内容区域进行绑定渲染
            for (CmsItem item : (List<CmsItem>) group.datas) {
                ImageBanner data = (ImageBanner) item;

                CMSImgsHorizontalLineItem itemU = new CMSImgsHorizontalLineItem();
                itemU.groupId = floorHashCode;

                // One event slot matches the single column, and it takes the banner's first event.
                itemU.events = new CMSClickEvent[1];
                itemU.events[0] = data.getEvent(0);
                itemU.columnCount = 1;
                itemU.bindItem(data);

                itemU.applyStyle(mFloor.style);
                cells.add(itemU);
            }

            // 对底部区域进行绑定渲染
            cells.addAll(CMSSectionHeaders.buildBottomSection(mFloor, floorHashCode));
        }
        return cells;
    }
}
