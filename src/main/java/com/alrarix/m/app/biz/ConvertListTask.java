/*
 * DataLoader that turns the stored list into an OperationResult through OrderBiz.toOrderItems; the
 * list is kept by reference, so changes made before loadData runs are seen.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class ConvertListTask implements DataLoader {

    final List items;
    ConvertListTask(List items) {
        this.items = items;
    }

    @Override
    public Object loadData() {
        return convert();
    }

    public OperationResult convert() {
        return OrderBiz.toOrderItems(items);
    }
}
