/*
 * Runs buildHotData for its list of id sets; loadData and getHotData both return the flattened
 * ItemStock list, one entry per SkuStock.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

import java.util.List;
import java.util.Set;

final class HotDataListLoader implements DataLoader {

    final List<Set<Long>> idSetList;

    HotDataListLoader(List<Set<Long>> idSetList) {
        this.idSetList = idSetList;
    }

    public List<com.alrarix.m.app.entity.ItemStock> getHotData() {
        return ActivityBiz.buildHotData(idSetList);
    }

    @Override
    public Object loadData() {
        return getHotData();
    }
}
