/*
 * Builds the rows of a timed-sale floor: a title header with divider, a SecondShopCellData row
 * loaded from the floor's first group, the goods rows of that cell's current hour line, then the
 * bottom spacer. buildSpikeItems is public and takes the cell and a time, so goods rows can be
 * built from an already loaded cell.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class CMSSpikeBuilder {
    public static List build(Floor f, SecondShopChangeListener listener) {
        try {
            return buildList(f, listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List buildSpikeItems(
            SecondShopCellData spike_data, long pep_time) {
        List list = new ArrayList();

        if (spike_data == null) {
            return list;
        }

        try {
            if (spike_data.currentHourLine == null ||
                    spike_data.currentHourLine.items == null || spike_data.currentHourLine.items.isEmpty()) {
                return list;
            }

            ProductItem first_item = (ProductItem)spike_data.currentHourLine.items.get(0);
            // A SpikeTimeItem is added only when isActiveAt accepts the cell's current time
            // against the first item's start and end times.
            if (SecondShopCellData.isActiveAt(spike_data.currentTime, first_item.startTime, first_item.endTime)) {
                SpikeTimeItem stm = new SpikeTimeItem();
                list.add(stm);

                stm.groupId = spike_data.groupId;
                stm.spikeTime = pep_time;
                stm.setGoods(first_item);
            }

            // Every item of the hour line gets a SPIKE goods row with the cell's background and
            // border, whether or not the time row was added.
            for (Object obj : spike_data.currentHourLine.items) {
                ProductItem pi = (ProductItem)obj;

                SingleGoodsItem cell = new SingleGoodsItem();
                cell.backgroundColor = spike_data.backgroundColor;
                cell.border = spike_data.border;
                list.add(cell);

                cell.groupId = spike_data.groupId;
                cell.startTime = pep_time;

                cell.kind = GoodsKind.SPIKE;
                cell.setGoods(pi);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return list;
    }

    public static List buildList(Floor f, SecondShopChangeListener listener) {
        List list = new ArrayList();

        if (f.subMDatas.size() < 1) {
            return list;
        }

        FloorDataGroup g = (FloorDataGroup)f.subMDatas.get(0);
        if (g == null || g.datas == null || g.datas.size() < 1) {
            return list;
        }

        int group_id = g.hashCode();

        list.addAll(CMSSectionHeaders.buildTopSectionWithDivider(f, group_id, true));

        SecondShopCellData cell = new SecondShopCellData();
        cell.groupId = group_id;
        cell.applyStyle(f.style);
        // The cell is appended before load runs; buildSpikeItems then reads its currentHourLine
        // and currentTime, and uses currentTime as the rows' time too.
        list.add(cell);

        cell.load(g, listener);

        list.addAll(buildSpikeItems(cell, cell.currentTime));

        List bottom = CMSSectionHeaders.buildBottomSection(f, group_id);
        list.addAll(bottom);

        return list;
    }
}
