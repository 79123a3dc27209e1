/*
 * Supplies the scrollable title bar with item views and their content. createItem makes a new
 * DefScrollTitleItem on each call, and createContent turns a ScrollTitleEntity into a
 * ScrollTitleItemBean that the item later renders through bindContent.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.content.Context;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItem;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemCreator;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemData;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class DefScrollItemCreator extends CheckAbleItemCreator {
    
    private ScrollTitleItemBean displayItem;

    public DefScrollItemCreator(Context context) {
        super(context);
    }
    
    /**
     * Returns one shared bean; every call gives the same instance.
     */
    private ScrollTitleItemBean getDisplayItem() {
        if (displayItem == null) {
            displayItem = new ScrollTitleItemBean();
        }
        
        return displayItem;
    }
    
    

    @Override
    public CheckAbleItem createItem() {
        return new DefScrollTitleItem(context);
    }

    @Override
    public ItemContent createContent(CheckAbleItemData adapterEntity) {
        // Null or wrong-typed input is logged and yields null rather than throwing.
        if (null == adapterEntity) {
            DebugLog.logError("adapterEntity 为 NULL ！");
            return null;
        }

        if (!(adapterEntity instanceof ScrollTitleEntity)) {
            DebugLog.logError("adapterEntity 应为 DefCheckAbleHListViewAdapterEntity");
            return null;
        }

        ScrollTitleEntity entity = (ScrollTitleEntity) adapterEntity;
        // A fresh bean per call, so no two items share title, selection or color state.
        final ScrollTitleItemBean displayItem = new ScrollTitleItemBean();
        // selected follows the entity's checked flag, which setupScrollTitles sets to false for
        // every entity.
        displayItem.selected = entity.checked;
        displayItem.title = entity.title;
        // -1 means "not set". The bean then keeps its default color.
        if (entity.selectedColor != -1) {
            displayItem.selectedColor = entity.selectedColor;
        }
        // Example: an entity with unselectedColor -1 leaves the bean at
        // ColorResIds.switch_page_gray_title.
        if (entity.unselectedColor != -1) {
            displayItem.unselectedColor = entity.unselectedColor;
        }
        displayItem.showBottomLine = entity.showBottomLine;

        return displayItem;
    }

}
