/*
 * Wraps a batch event send as a DataLoader; loadData passes the three stored lists unchanged to
 * EventBiz.sendEvents and returns its List result.
 */
package com.alrarix.m.app.biz;

import java.util.List;

import com.alrarix.m.app.utils.DataLoader;

final class ApiListCall implements DataLoader {
    final List keys;
    final List values;
    final List extras;

    ApiListCall(List list, List list1, List list2) {
        keys = list;
        values = list1;
        extras = list2;
    }

    public List execute() {
        return EventBiz.sendEvents(keys, values, extras);
    }

    @Override
    public Object loadData() {
        return execute();
    }
}
