/*
 * Builds a tabbed goods floor. The first data group lists tags with display names, and the second
 * maps tags to product lists. The names become tabs, and products are laid out two per row under
 * the selected tab. build makes the header, the tab bar, the first tab's rows and the footer,
 * while buildTagItems rebuilds the rows when another tab is chosen. Both wrap their work so that
 * any failure returns an empty list.
 */
package com.alrarix.m.app.view.cms;

import android.text.TextUtils;

import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ItemListGroup;
import com.alrarix.m.app.entity.NamedTag;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TabBarCellBuilder {

    public static List build(Floor mFloor, TabBarSelectListener listener) {
        try {
            return buildTabBar(mFloor, listener);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Sets the tab's selection to the given tag, then returns fresh product rows for it. A name
     * not in the map gives an empty list.
     */
    public static List buildTagItems(TabBarItem tab, String tag) {
        try {
            return selectTagItems(tab, tag);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    // 构建标签栏及首个标签下的商品行
    @SuppressWarnings("unchecked")
    private static List buildTabBar(Floor mFloor, TabBarSelectListener listener) {
        List tops = new ArrayList();

        // With fewer than two groups, or no tag entries, the floor produces no cells at all.
        if (mFloor.subMDatas.size() < 2) {
            return tops;
        }

        TabBarItem tabItem = new TabBarItem();

        FloorDataGroup group1 = (FloorDataGroup) mFloor.subMDatas.get(0);
        FloorDataGroup group2 = (FloorDataGroup) mFloor.subMDatas.get(1);

        final int floorHashCode = group1.hashCode();
        tabItem.groupId = floorHashCode;

        if (group1.datas == null || group1.datas.size() == 0) {
            return tops;
        }

        // Maps tag to product list. Entries with an empty tag or a null list are skipped, and a
        // repeated tag keeps the last list.
        Map rawItems = new HashMap();

        for (CmsItem item : (List<CmsItem>) group2.datas) {
            ItemListGroup g = (ItemListGroup) item;

            if (!TextUtils.isEmpty(g.tag) && g.itemLists != null) {
                rawItems.put(g.tag, g.itemLists);
            }
        }

        // itemsByTag is keyed by display name, not by tag, so later selections must pass names,
        // and a repeated name keeps the last list. tabGroups keeps every name in order, including
        // names with no products.
        Map itemsByTag = new HashMap();
        List tabGroups = new ArrayList();

        for (CmsItem item : (List<CmsItem>) group1.datas) {
            NamedTag t = (NamedTag) item;

            tabGroups.add(t.name);
            List goods = (List) rawItems.get(t.tag);
            if (goods != null) {
                itemsByTag.put(t.name, goods);
            }
        }

        // If no name found any products, the floor yields nothing.
        if (itemsByTag.size() > 0) {
            tabItem.tabs = tabGroups;
            tabItem.itemsByTag = itemsByTag;
            // The style and listener are kept on the tab item so selectTagItems and tab clicks can
            // build rows later.
            tabItem.style = mFloor.style;
            tabItem.listener = listener;

            tabItem.applyStyle(mFloor.style);
            tops.addAll(CMSSectionHeaders.buildTopSectionWithDivider(mFloor, floorHashCode, true));
            tops.add(tabItem);

            // The first tab is selected even when it has no products, in which case no rows follow
            // the bar.
            tabItem.selectedTag = (String) tabGroups.get(0);;
            List arr = (List) itemsByTag.get(tabItem.selectedTag);
            if (arr != null) {
                int index = 0;

                // Two products go in each row: the first binds to the left slot and the next, if
                // present, to the right. Five products give rows (0,1), (2,3) and (4).
                while (index < arr.size()) {
                    CMSLineTwoProductItem prodLine = new CMSLineTwoProductItem();
                    prodLine.groupId = floorHashCode;
                    prodLine.applyStyle(mFloor.style);
                    // The border and background are copied only when the floor has a style.
                    if (mFloor.style != null) {
                        prodLine.border = mFloor.style.border;
                        prodLine.backgroundColor = mFloor.style.backgroundColor;
                    }
                    prodLine.bindItem((ProductItem) arr.get(index), true);

                    index += 1;
                    if (index < arr.size()) {
                        prodLine.bindItem((ProductItem) arr.get(index), false);
                        index += 1;
                    }

                    tops.add(prodLine);
                }
            }

            tops.addAll(CMSSectionHeaders.buildBottomSection(mFloor, floorHashCode));
        }

        return tops;
    }

    /**
     * Uses the same row pairing as buildTabBar, but with the style and group id stored on the tab
     * item.
     */
    private static List selectTagItems(TabBarItem tab, String tag) {
        List goodsComps = new ArrayList();
        tab.selectedTag = tag;

        List arr = (List) tab.itemsByTag.get(tag);
        if (arr != null) {
            int index = 0;

            while (index < arr.size()) {
                CMSLineTwoProductItem prodLine = new CMSLineTwoProductItem();
                prodLine.groupId = tab.groupId;
                prodLine.applyStyle(tab.style);
                if (tab.style != null) {
                    prodLine.border = tab.style.border;
                    prodLine.backgroundColor = tab.style.backgroundColor;
                }
                prodLine.bindItem((ProductItem) arr.get(index), true);

                index += 1;
                if (index < arr.size()) {
                    prodLine.bindItem((ProductItem) arr.get(index), false);
                    index += 1;
                }

                goodsComps.add(prodLine);
            }
        }

        return goodsComps;
    }

}
