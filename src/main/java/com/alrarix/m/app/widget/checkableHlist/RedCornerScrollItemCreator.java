/*
 * Converts RedCornerCheckAbleEntity data into RedCornerDisplayItem content and creates the
 * RedCornerScrollTitleItem views that show it. createContent rejects null or any other entity type
 * by logging an error and returning null. Otherwise it copies the checked state and title, and
 * overrides the default text colors only where the entity sets them.
 */
package com.alrarix.m.app.widget.checkableHlist;

import android.content.Context;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItem;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemCreator;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemData;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class RedCornerScrollItemCreator extends CheckAbleItemCreator {
    public RedCornerScrollItemCreator(Context context) {
        super(context);
    }

    private RedCornerDisplayItem sharedItem;
    private RedCornerDisplayItem getSharedItem() {
        if (sharedItem == null) {
            sharedItem = new RedCornerDisplayItem();
        }
        return sharedItem;
    }

    @Override
    public CheckAbleItem createItem() {
        // Each call returns a new view built with this creator's context.
        return new RedCornerScrollTitleItem(context);
    }

    @Override
    public ItemContent createContent(CheckAbleItemData adapterEntity){
        if(adapterEntity == null){
            DebugLog.logError("adapterEntity \u4e3a NULL \uff01");
            return null;
        }
        if (!(adapterEntity instanceof RedCornerCheckAbleEntity)) {
            DebugLog.logError("adapterEntity \u5e94\u4e3a RedCornerCheckAbleHListViewAdapterEntity");
            return null;
        }
        RedCornerCheckAbleEntity entity = (RedCornerCheckAbleEntity) adapterEntity;
        // A fresh bean is built on every call, so items never share display state.
        RedCornerDisplayItem bean = new RedCornerDisplayItem();
        bean.selected = entity.checked;
        bean.title = entity.title;
        // -1 means "not set", so the bean keeps its default color.
        if (entity.selectedTextColor != -1)
            bean.selectedTextColor = entity.selectedTextColor;
        if (entity.normalTextColor != -1)
            bean.normalTextColor = entity.normalTextColor;
        return bean;
    }
}
