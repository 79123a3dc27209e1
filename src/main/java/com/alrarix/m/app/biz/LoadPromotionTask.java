/*
 * DataLoader that fetches hot keywords through ProductBiz.fetchPromotion; promotionType is passed
 * on as the requested size, and the result is null when the response is empty.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.utils.DataLoader;

final class LoadPromotionTask implements DataLoader {

    final int promotionType;
    LoadPromotionTask(int promotionType) {
        this.promotionType = promotionType;
    }

    @Override
    public Object loadData() {
        return load();
    }

    public SearchHistoryData load() {
        return ProductBiz.fetchPromotion(promotionType);
    }
}
