/*
 * Mall home screen: a swipeable, titled tab container of page fragments, with a scan button in the
 * nav bar. initViews decides which tabs to add from the "productindex" config item. It uses a
 * fixed set of five pages when that item is missing, has no sub-list or is disabled, and otherwise
 * builds one tab per configured url and title. Every page gets this fragment as its page delegate,
 * so getCurrentFragment, getFragments and onResumePage can reach the pages through the tab view.
 */
package com.alrarix.m.app.modules.mall;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.ListenerWrappers;
import com.frame.PageDelegate;
import com.frame.PageFragment;
import com.frame.ResourceUtil;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageWithTitleView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.InvitationInfo;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallSegmentFragment extends BaseFragment implements PageDelegate {
    /**
     * Set in initViews; the delegate methods read it and assume initViews has already run.
     */
    private SwitchPageWithTitleView pageView;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // common methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void isLoggedIn() {
        // Only when the identifier is "index" or "segmentmall" (case-insensitive) does it switch
        // the nav icon to black text color and the title background to white; other identifiers
        // leave the nav bar unchanged.
        String identifier = getIdentifier();
        if (identifier.equalsIgnoreCase("index") ||
                identifier.equalsIgnoreCase("segmentmall")) {
            setNavBarIcon(ResourceUtil.getColor(R.color.black_text));
            getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // main flows
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mall_segment_fragment, null);
    }

    @Override
    public PageFragment getCurrentFragment() {
        return (PageFragment) pageView.getCurrentFragment();
    }

    @Override
    public List getFragments() {
        // Each page is cast to PageFragment, so a page of any other type makes this throw
        // ClassCastException.
        List list = pageView.getFragments();
        List<PageFragment> resultList = new ArrayList<>();
        for (Fragment fragment : (List<Fragment>) list) {
            resultList.add((PageFragment) fragment);
        }
        return resultList;
    }

    @Override
    public void onResumePage() {
        super.onResumePage();

        // The resume is passed on only to the visible tab and only while this page counts as
        // resumed; the hidden tabs are not resumed.
        if (isPageResumed()) {
            PageFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onResumePage();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // override base methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void initViews() {
        super.initViews();

        pageView = (SwitchPageWithTitleView) findViewById2(R.id.switch_page_view);
        pageView.setSwipeAble(true);

        pageView.setPageSwitchListener(new HeaderTabListener(this));

        InvitationInfo info = ConfigManager.getInstance().getItem("productindex");
        // The fixed layout is used when the config item is null, has a null sub-list, or has
        // getEnable() equal to 0.
        if (info == null || info.getSubInfo() == null || info.getEnable() == 0) {
            // 默认情况，直接添加固定Fragment
            HashMap params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);
            // Every fixed page is created with the nav bar and back button hidden; the tab view
            // supplies the titles instead. A page whose fragment comes back null is skipped, so
            // fewer than five tabs can appear.
            Fragment fragment = Navigator.getInstance().newFragment("index", params);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageDelegate(this);
                }

                pageView.addPage(fragment, "首页");
            }

            params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);
            // The three "activity" pages differ only in activityId: 15, 13 and 14, in that tab
            // order.
            params.put("activityId", "15");
            fragment = Navigator.getInstance().newFragment("activity", params);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageDelegate(this);
                }

                pageView.addPage(fragment, "母婴");
            }

            params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);
            params.put("activityId", "13");
            fragment = Navigator.getInstance().newFragment("activity", params);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageDelegate(this);
                }

                pageView.addPage(fragment, "美妆");
            }

            params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);
            params.put("activityId", "14");
            fragment = Navigator.getInstance().newFragment("activity", params);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageDelegate(this);
                }

                pageView.addPage(fragment, "健康");
            }

            params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);
            fragment = Navigator.getInstance().newFragment("y", params);
            if (fragment != null) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setPageDelegate(this);
                }

                pageView.addPage(fragment, "直邮");
            }
        } else {
            // 遍历数据
            List list = info.getSubInfo();

            HashMap params = new HashMap();
            params.put("hiddennavbar", true);
            params.put("hiddenbackbtn", true);

            // Each entry is a map; a missing url or title becomes an empty string rather than
            // null. The same params map is passed to every createFragment call.
            for (Map item : (List<Map>) list) {
                Object obj = item.get("url");
                String url = (obj != null) ? obj.toString() : "";
                obj = item.get("title");
                String title = (obj != null) ? obj.toString() : "";

                // Configured entries go through createFragment with a url, whereas the fixed pages
                // use newFragment with a page name. Entries for which it returns null are dropped
                // without a tab.
                Fragment fragment = Navigator.getInstance().createFragment(url, params);
                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).setPageDelegate(this);
                    }

                    pageView.addPage(fragment, title);
                }
            }
        }

        // Called once, after every addPage, so the tab view builds its pages and titles from the
        // complete list.
        pageView.populate();

        getNavBar().setLeftButtonHidden(true);
        getNavBar().setTitle(ResourceUtil.getString(R.string.app_name));
        getNavBar().setRightButtonResId(R.drawable.scan_icon_red);
        getNavBar().setRightButtonText("");
        // The scan click goes through ListenerWrappers.wrapClick before it reaches
        // ScanClickListener.
        getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new ScanClickListener(this)));

        // Runs last so that its nav bar colors are applied after the title and buttons set above.
        isLoggedIn();
    }
}
