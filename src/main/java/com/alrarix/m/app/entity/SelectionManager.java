/*
 * Tracks cart item selection in a map from a string key to 1 for selected or 0 for not, plus two
 * derived flags. updateAllSelected, recomputeFlags, markChecked and markUnchecked recompute the
 * flags from the map, and updateSelectionFromList recomputes them from a list. removeItem,
 * clearAll and syncFromList change the map without touching the flags.
 */
package com.alrarix.m.app.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ItemCell选中状态管理
 */
public class SelectionManager {

    /**
     * Per instance, so each SelectionManager keeps its own selection state.
     */
    private Map<String, Integer> stateMap;

    private boolean allSelected;
    private boolean noneSelected;

    // 默认构造方法
    public SelectionManager() {
        stateMap = new HashMap<String, Integer>();
    }

    // 生成商品在stateMap中的键
    public String keyOf(CartItemStatus item) {
        // Joins group and item ids with "::", so groupKey "g1" and itemId "42" give "g1::42".
        // Without a group the item id alone is the key, and two items with equal keys share one
        // entry.
        String key;
        if (item.groupKey != null) {
            key = item.groupKey + "::" + item.itemId;
        } else {
            key = item.itemId;
        }
        return key;
    }

    // 存储某商品的选中状态
    private void storeItem(CartItemStatus item) {
        stateMap.put(keyOf(item), item.selected);
    }

    // 判断全选还是部分选
    private boolean isSelectedAll() {
        if (!noneSelected && allSelected) {
            return true;
        } else {
            return false;
        }
    }

    // 遍历stateMap, 用于更新全选、删除、非全选等状态
    public boolean updateAllSelected() {
        allSelected = true;
        noneSelected = true;

        // An empty map leaves both flags true, so isSelectedAll returns false. Any value other
        // than 1 clears allSelected.
        for (Map.Entry<String, Integer> entry : stateMap.entrySet()) {
            if (entry.getValue() == 1) {
                noneSelected = false;
            }
            allSelected = allSelected & (entry.getValue() == 1);
        }
        return isSelectedAll();
    }

    // 遍历List<CartItemStatus>, 用于更新全选、删除、非全选等状态
    public boolean updateSelectionFromList(List<CartItemStatus> items) {
        allSelected = true;
        noneSelected = true;

        for (CartItemStatus item : items) {
            if (item.selected == 1) {
                noneSelected = false;
            }
            // Invalid items can clear noneSelected but never affect allSelected. For example, one
            // valid selected item plus one invalid unselected item returns true.
            if (item.valid) {
                allSelected = allSelected & (item.selected == 1);
            }
        }

        return isSelectedAll(); 
    }

    //遍历stateMap或List<CartItemStatus>, 用于更新全选、删除、非全选等状态
    public boolean updateSelection(List<CartItemStatus> items, boolean usestateMap) {
        if (usestateMap) {
            return updateAllSelected();
        } else {
            return updateSelectionFromList(items);
        }
    }

    public int getCheckedValue(CartItemStatus subItem) {
        int orienIsChecked = 0;
        // An unseen key is registered as 0, which makes later map-based checks report not all
        // selected.
        if (stateMap.containsKey(keyOf(subItem))) {
            orienIsChecked = stateMap.get(keyOf(subItem));
        } else {
            stateMap.put(keyOf(subItem), 0);
        }
        return orienIsChecked;
    }

    /*
     * 计算和更新noneSelected/allSelected 的值
     */
   public void recomputeFlags() {
       allSelected = true;
       noneSelected = true;
        for (Map.Entry<String, Integer> entry : stateMap.entrySet()) {
            if (entry.getValue() == 1) {
                noneSelected = false;
            }
            allSelected = allSelected & (entry.getValue() == 1);
        }
   }

    /*
     * 将List<CartItemStatus>中有效项的选中状态同步到stateMap
     * 数量不一致时先清空stateMap
     */
   public void syncFromList(List<CartItemStatus> items) {
       // Only valid items are stored. When the sizes match, existing entries are kept, and an item
       // whose key repeats overwrites the earlier value.
       if (stateMap.size() != items.size()) {
           //clean up the stateMap
           stateMap.clear();
       }
       for (CartItemStatus item : items) {
           if (item.valid) {
               storeItem(item);
           }
       }
   }

   // 清空所有选中状态
   public void clearAll() {
       // Only the map is emptied; allSelected and noneSelected keep their last values until the
       // next recompute or update call.
       if (stateMap != null) stateMap.clear();
   }

   // 标记选中
   public void markChecked(CartItemStatus subItem) {
       stateMap.put(keyOf(subItem), 1);
       recomputeFlags();
   }

   // 标记不选中
   public void markUnchecked(CartItemStatus subItem) {
       stateMap.put(keyOf(subItem), 0);
       recomputeFlags();
   }

   public boolean isNoneSelected() {
       return noneSelected;
   }

   /**
    * The flags are not recomputed here.
    */
   public void removeItem(CartItemStatus subItem) {
       if (stateMap.containsKey(keyOf(subItem))) {
           stateMap.remove(keyOf(subItem));
       }
   }

}
