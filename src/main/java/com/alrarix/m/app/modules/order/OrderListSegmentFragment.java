/*
 * Builds the order list screen as a tabbed pager of five OrderListFragment pages, one for each
 * order status filter. After the view is first created it sets up the switch view, adds the pages,
 * selects the tab given in the arguments and registers for the commented-goods event. It also
 * exposes its pages to the PageDelegate callers, passes resume to the current page, and on back
 * tries to return to the center page.
 */
package com.alrarix.m.app.modules.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.EventBus;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.frame.ResourceUtil;
import com.alrarix.common.view.switchPageWithTitle.PageType;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageWithTitleView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListSegmentFragment extends BaseFragment implements PageDelegate {

    private SwitchPageWithTitleView pageSwitchView;


    /**
     * Creates one page per tab, in the order all, wait pay, wait shipping, wait receive, wait
     * comment. Each page gets its status string under "order_status".
     */
    private void isLoggedIn() {
        for (int i = 0; i < 5; i++) {
            String title = null;
            String action = null;
            switch (i) {
                case 0:
                    // The all tab passes the literal string "NULL" as its status, not a null
                    // value.
                    action = "NULL";
                    title = ResourceUtil.getString(R.string.all);
                    break;

                case 1:
                    action = "SUBMITED";
                    title = ResourceUtil.getString(R.string.order_payment_status_waitpay);
                    break;

                case 2:
                    action = "WAIT_SHIPPING";
                    title = ResourceUtil.getString(R.string.order_status_wait_shipping);
                    break;

                case 3:
                    action = "SHIPPING";
                    title = ResourceUtil.getString(R.string.order_status_wait_receive);
                    break;

                case 4:
                    action = "WAIT_COMMENT";
                    title = ResourceUtil.getString(R.string.order_status_wait_comment);
                    break;


            }

            // create fragment and add to view pager
            Bundle arg = new Bundle();
            arg.putString("order_status", action);
            OrderListFragment pageFragment = new OrderListFragment();
            pageFragment.setArguments(arg);
            pageSwitchView.addPage(pageFragment, title);
        }

        // Called once, after every page has been added, so the switch view lays them all out
        // together.
        pageSwitchView.populate();
    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.order_list_segment_view, null);
    }

    @Override
    public PageFragment getCurrentFragment() {
        // Assumes every page in the switch view is a PageFragment; any other type fails the cast.
        return (PageFragment) pageSwitchView.getCurrentFragment();
    }

    @Override
    public List getFragments() {
        List pages = new ArrayList();
        // Copies the pages into a new list, casting each one, so callers get PageFragment entries.
        for (Fragment fragment : (List<Fragment>) pageSwitchView.getFragments()) {
            pages.add((PageFragment) fragment);
        }
        return pages;
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();

        pageSwitchView = (SwitchPageWithTitleView) findViewById2(R.id.switch_page_view);
        pageSwitchView.setTitleType(PageType.TYPE2);

        pageSwitchView.setPageSwitchListener(new OrderSegmentTabChangeListener(this));
        getNavBar().setTitle(ResourceUtil.getString(R.string.order_list_title));
        getNavBar().setLeftButtonHidden(false);

        // Pages must exist before selectPage below, or there would be no tab to select.
        isLoggedIn();

        // judje target tab
        Bundle bundle = getArguments();
        // Arguments are required here, since getArguments is not null-checked. With no
        // "ordertabindex" the first tab (0) is shown.
        int targetIndex = bundle.getInt("ordertabindex", 0);
        pageSwitchView.selectPage(targetIndex);

        OrderSegmentBroadcastReceiver receiver = new OrderSegmentBroadcastReceiver(this);
        EventBus.getInstance().register(this, "NotificationCommentedGoods", receiver);


    }

    @Override
    protected void onPostLoad() {

        // check if back to center
        boolean success = ActivityStackManager.getInstance().navigateToPage("center");
        if (!success) {
            super.onPostLoad();
        }
    }


    @Override
    public void onResumePage() {
        super.onResumePage();
        // Resume is passed on only to the visible page, not to all five.
        if (isPageResumed()) {
            PageFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onResumePage();
            }
        }
    }
}
