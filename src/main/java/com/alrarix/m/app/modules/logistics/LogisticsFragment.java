/*
 * Shows the tracking history of one order package as a non-refreshable list. onFirstViewCreated
 * reads the order id, package id and OrderPackage from the fragment arguments, and buildItems
 * turns the package's trace events into list entities. onResumePage then hands that list to
 * setData. When the package has both a carrier description and a tracking number, the list gets a
 * carrier header framed by two section spacers. The order package label comes next, followed by
 * the trace nodes.
 */
package com.alrarix.m.app.modules.logistics;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.entity.LogisticsEvent;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.logistics.LogisticsHeaderEntity;
import com.alrarix.m.app.view.logistics.LogisticsNodeEntity;
import com.alrarix.m.app.view.logistics.LogisticsTitleEntity;

import java.util.ArrayList;
import java.util.List;

public class LogisticsFragment extends BaseListFragment {

    private String orderId;
    
    private List actionTraces;
    
    private String packageLabel;
    
    private OrderPackage packageInfo;

    /**
     * Rebuilt in place by buildItems; it stays null when orderId was absent, and setData then
     * receives null.
     */
    private List items;

    /**
     * Rebuilds the list only when an order id was passed in the arguments.
     */
    private void updateLastRefreshTime() {
        if (orderId != null) {
            buildItems(actionTraces);
        }
    }
    
    private void buildItems(List entities) {
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();

        LogisticsNodeEntity orderCreaterNode = null;
        // The null check is on the field while the loop reads the parameter; the only call site
        // passes the field itself.
        if (null != this.actionTraces) {
            int totalCount = entities.size();
            if (totalCount > 0) {
                // walk backwards and prepend, so the original order is kept
                for (int i = totalCount - 1; i >= 0; i--) {
                    LogisticsEvent action = (LogisticsEvent) entities.get(i);
                    LogisticsNodeEntity entity = new LogisticsNodeEntity();
                    entity.node = action;
                    // If several events carry a completed remark, the backward walk keeps the one
                    // with the lowest index.
                    if ("AUTO_COMPLETED".equals(action.remark) || "COMPLETED".equals(action.remark)) {
                        // keep the completed node aside, it is placed separately below
                        orderCreaterNode = entity;
                    } else {
                        items.add(0, entity);
                    }
                }
            }
        }
        
        // put the completed node at the top of the list
        if (orderCreaterNode != null) {
            // Example: traces [A, COMPLETED, B] give B, then A prepended, so [A, B]; the completed
            // node then goes first, giving [COMPLETED, A, B].
            items.add(0, orderCreaterNode);
        }

        Integer itemCount = items.size();
        // Marks the first and last node so their connector lines are hidden. This runs before any
        // title or header is prepended, so the flags land on node entities only.
        if (itemCount > 0) {
            ((LogisticsNodeEntity) items.get(0)).flags |= LogisticsNodeEntity.FLAG_HIDE_TOP;
            ((LogisticsNodeEntity) items.get(itemCount - 1)).flags |= LogisticsNodeEntity.FLAG_HIDE_BOTTOM;
        }

        LogisticsTitleEntity titleEntity = new LogisticsTitleEntity();
        titleEntity.title = packageLabel;
        items.add(0, titleEntity);

        // Each add inserts at index 0, so the final order is spacer, header, spacer, title, then
        // nodes.
        if (!TextUtils.isEmpty(packageInfo.transporterDesc) && !TextUtils.isEmpty(packageInfo.logisticsNo)) {
            SectionEntity sectionEntity2 = new SectionEntity();
            items.add(0, sectionEntity2);

            LogisticsHeaderEntity headerEntity = new LogisticsHeaderEntity();
            headerEntity.company = packageInfo.transporterDesc;
            headerEntity.number = packageInfo.logisticsNo;
            items.add(0, headerEntity);

            SectionEntity sectionEntity = new SectionEntity();
            items.add(0, sectionEntity);
        }
    }
    
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions count the title, header and spacer rows as well as the trace nodes.
        ItemSpec item = (ItemSpec) items.get(position);

        if (item instanceof LogisticsNodeEntity) {
        }
    }

    @Override
    public void onFirstViewCreated() {
    	orderId = getArguments().getString("orderid");
        packageLabel = getString(R.string.order_list_package_label) + getArguments().getString("pkgid");
        packageInfo = (OrderPackage) getArguments().getSerializable("packageItem");
        // The trace list is taken from the serialized package and rebuilt into items before the
        // base implementation runs.
        actionTraces = packageInfo.actionTraceItemList;
        
        updateLastRefreshTime();
        super.onFirstViewCreated();
    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        setData(items);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setRefreshMode(RefreshMode.DISABLED);
        getNavBar().setTitle(ResourceUtil.getString(R.string.logistics_title));
    }

}
