/*
 * DataLoader that runs OrderBiz.checkComment on the stored string and returns its Boolean result.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CheckStringTask implements DataLoader {

    final String value;
    CheckStringTask(String str) {
        this.value = str;
    }

    @Override
    public Object loadData() {
        return check();
    }

    public Boolean check() {
        return OrderBiz.checkComment(value);
    }
}
