/*
 * Turns the fragment's loaded floor page into list cell models by dispatching each floor on its
 * type string to a matching CMS builder, and keeps the floors' order. The fragment's collectItems
 * then gets the built list. Taps are forwarded to a goods item's click event, while refresh and
 * load-more do not reload any data.
 */
package com.alrarix.m.app.base;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.view.cms.CMSBifurcatedBuilder;
import com.alrarix.m.app.view.cms.CMSCarouselDataBuilder;
import com.alrarix.m.app.view.cms.CMSCellBuilder;
import com.alrarix.m.app.view.cms.CMSClickEvent;
import com.alrarix.m.app.view.cms.CMSDoubleRowBuilder;
import com.alrarix.m.app.view.cms.CMSFourColumnBuilder;
import com.alrarix.m.app.view.cms.CMSProductListBuilder;
import com.alrarix.m.app.view.cms.CMSSingleColumnBuilder;
import com.alrarix.m.app.view.cms.CMSSpikeBuilder;
import com.alrarix.m.app.view.cms.CMSTwoColumnBuilder;
import com.alrarix.m.app.view.cms.ListCellBuilder;
import com.alrarix.m.app.view.cms.SecondShopCellBuilder;
import com.alrarix.m.app.view.cms.SingleGoodsItem;
import com.alrarix.m.app.view.cms.TabBarCellBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source
 *
 */
class ChannelDataSource implements ListAdapterListener {

    final ChannelFragment fragment;

    ChannelDataSource(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List buildModels(ListContext loader) {
        ArrayList itemList = new ArrayList();

        // Without a channel or floors the list is empty, but collectItems still runs.
        if (fragment.channel != null && fragment.channel.floors != null) {
            for (Floor floor : (List<Floor>) fragment.channel.floors) {
                // Floors with unrecognised types add nothing, so the list simply skips them.
                if ("appSwiper".equals(floor.mType)) {
                    // 轮播图
                    itemList.addAll(CMSCarouselDataBuilder.buildOrEmpty(floor));
                } else if ("appFastbuy".equals(floor.mType)) {
                    // 快速购物
                    itemList.addAll(CMSCellBuilder.buildCells(floor));
                } else if ("appImgList".equals(floor.mType)) {
                    itemList.addAll(CMSDoubleRowBuilder.buildOrEmpty(floor));
                } else if ("appDaily".equals(floor.mType)) {
                    itemList.addAll(CMSSingleColumnBuilder.build(floor));
                } else if ("appTabProduct".equals(floor.mType)) {
                    //标签栏
                    itemList.addAll(TabBarCellBuilder.build(floor, fragment.sliderListener));
                } else if ("appSpike".equals(floor.mType)) {
                    itemList.addAll(CMSSpikeBuilder.build(floor, fragment.itemListener));
                } else if ("appL1R2".equals(floor.mType)) {
                    itemList.addAll(CMSBifurcatedBuilder.build(floor));
                } else if ("appChoose".equals(floor.mType)) {
                    itemList.addAll(CMSFourColumnBuilder.build(floor));
                } else if ("appBuyinglist".equals(floor.mType)) {
                    itemList.addAll(CMSTwoColumnBuilder.build(floor));
                } else if ("appBannerProductSwiper".equals(floor.mType)) {
                    //主题二级横拉
                    itemList.addAll(SecondShopCellBuilder.build(floor));
                } else if ("appGuess".equals(floor.mType)) {
                    itemList.addAll(CMSProductListBuilder.buildCells(floor));
                } else if ("appBanner".equals(floor.mType)) {
                    //横幅
                    itemList.addAll(ListCellBuilder.build(floor));
                }
            }
        }

        // 收纳商品
        fragment.collectItems(itemList, false);

        return itemList;
    }

    @Override
    public void onItemClick(ListContext loader, CellModel cell, int event) {
        // Only SingleGoodsItem cells with a click event react; the event receives the fragment's
        // table view.
        if (cell instanceof SingleGoodsItem) {
            CMSClickEvent clickEvent = ((SingleGoodsItem) cell).clickEvent;
            if (clickEvent != null) {
                clickEvent.onEvent(fragment.tableView);
            }
        }
    }

    @Override
    public void onRefresh(ListContext loader) {
        // A pull-to-refresh only calls addCartView; it triggers no data request here.
        fragment.addCartView();
    }

    @Override
    public void onLoadMore(ListContext loader) {
    }
}
