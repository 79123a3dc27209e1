/*
 * Item data for the red-corner checkable list, adding a title and optional text colors where -1
 * means unset.
 */
package com.alrarix.m.app.widget.checkableHlist;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemData;

public class RedCornerCheckAbleEntity extends CheckAbleItemData {

    public String title;

    public int selectedTextColor = -1;
    public int normalTextColor = -1;

}
