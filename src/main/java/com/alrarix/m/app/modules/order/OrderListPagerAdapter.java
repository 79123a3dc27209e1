/*
 * Pager adapter for four order-list tabs. It creates each OrderListFragment lazily on first
 * request and sets the fragment's order-status filter from the tab position. It then caches the
 * fragment in a public map, so later calls reuse the same instance.
 */
package com.alrarix.m.app.modules.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class OrderListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by pager position and filled by getItem, so this adapter creates at most one fragment
     * per position.
     */
    public Map<Integer, OrderListFragment> mFragments = new HashMap<Integer, OrderListFragment>();
    /**
     * getCount returns this value. Positions above 3 fall through the switch and get a fragment
     * whose two status fields keep their defaults.
     */
    public int fragmentCount = 4;

    public OrderListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new OrderListFragment();
            switch (position) {
                case 0:
                    ((OrderListFragment) fragment).orderStatus = "NULL"; //< 搜索全部（用NULL表示）
                    ((OrderListFragment) fragment).searchOrderPaymentStatus = "NULL"; //< 搜索全部（用NULL表示）
                    break;
                case 1:
                    ((OrderListFragment) fragment).orderStatus = "SUBMITED"; //< 未付款订单
                    ((OrderListFragment) fragment).searchOrderPaymentStatus = "NULL";
                    break;
                case 2:
                    ((OrderListFragment) fragment).orderStatus = "WAIT_SHIPPING"; // 待发货
                    ((OrderListFragment) fragment).searchOrderPaymentStatus = "NULL";
                    break;
                case 3:
                    ((OrderListFragment) fragment).orderStatus = "SHIPPING"; //< 待收货
                    ((OrderListFragment) fragment).searchOrderPaymentStatus = "NULL";
                    break;
            }
            mFragments.put(position, (OrderListFragment) fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentCount;
    }
}
