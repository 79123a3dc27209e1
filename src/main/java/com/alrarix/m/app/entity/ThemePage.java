/*
 * Converts a ThemePageInfo into a page of Theme entities. It copies the paging numbers and builds
 * each Theme through its summary path.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.ThemePageInfo;
import java.util.ArrayList;
import java.util.List;

public class ThemePage extends PageResult {
    @Override
    public void setValue(Object source) {
        super.setValue(source);
        if (source != null) {
            // Reset for any non-null source, so a non-ThemePageInfo source yields an empty values
            // list.
            values = new ArrayList<Object>();

            if (source instanceof ThemePageInfo) {
                ThemePageInfo info = (ThemePageInfo) source;

                this.pageIndex = info.page.pageNum;
                this.rows = info.page.currentNum;
                this.totalNum = info.page.totalNum;
                // For example, with totalNum 25, pageNum 2 and pageSize 10, 25 > 20, so hasMore is
                // true; at pageNum 3 the product is 30, so it is false.
                this.hasMore = info.page.totalNum > info.page.pageNum * info.page.pageSize;

                for (com.alrarix.m.app.model.Theme themeBaseInfo : (List<com.alrarix.m.app.model.Theme>) info.themeBaseInfoList) {
                	Theme theme = new Theme();
                    theme.setValue(themeBaseInfo);

                    values.add(theme);
                }
            }
        }
    }
}
