/*
 * Adapts buildGuessFloor to DataLoader, so loadGuessFloor can pass the page name to the shared
 * request helper.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class GuessFloorLoader implements DataLoader {

    final String keyword;

    GuessFloorLoader(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Object loadData() {
        return ActivityBiz.buildGuessFloor(keyword);
    }
}
