/*
 * Holds the icon URL, shop name and time text for a ThemeTopIcon row, with sortIndex 4.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;

public class ThemeTopIconEntity extends ItemSpec {
    public String imageUrl;
    public String shopName;
    public String timeText;

    public ThemeTopIconEntity() {
        this.itemClass = ThemeTopIcon.class;
        this.sortIndex = 4;
    }
}
