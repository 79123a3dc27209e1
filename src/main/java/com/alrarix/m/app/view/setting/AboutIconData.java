/*
 * List spec with no data of its own, rendered by AboutIconItem.
 */
package com.alrarix.m.app.view.setting;

import com.alrarix.m.app.base.ItemSpec;

public class AboutIconData extends ItemSpec {
    public AboutIconData() {
        super();
        this.itemClass = AboutIconItem.class;
    }
}
