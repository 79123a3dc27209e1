/*
 * DataLoader that fetches share reward info via ShareBiz.fetchShareInfo for the stored entry URL
 * and incentive unit, returning an AwardDialogInfo or null when the response is empty.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.AwardDialogInfo;
import com.alrarix.m.app.utils.DataLoader;

final class ShareInfoLoader implements DataLoader {

    final String entryUrl;
    final String incentiveUnit;

    ShareInfoLoader(String entryUrl, String incentiveUnit) {
        this.entryUrl = entryUrl;
        this.incentiveUnit = incentiveUnit;
    }

    public AwardDialogInfo loadShareInfo() {
        return ShareBiz.fetchShareInfo(entryUrl, incentiveUnit);
    }

    @Override
    public Object loadData() {
        return loadShareInfo();
    }
}
