/*
 * Builds and runs the user center menu as a list of row entities. buildMenu lays the rows out in a
 * fixed order separated by one shared SectionEntity: header, order tab bar, order, optional
 * welfare, coupon, invite, optional comment and love, feedback, contact, about. It also records
 * the welfare and coupon positions for refreshBadge. onItemClick routes taps by matching row
 * titles against string resources. onResumePage syncs the header with the session and fetches
 * fresh data.
 */
package com.alrarix.m.app.modules.usercenter;

import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.base.TabActivity;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.NoticeCountManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.UserCenterInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.usercenter.OrderTabBarEntity;
import com.alrarix.m.app.view.usercenter.UserHeaderEntity;
import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.frame.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseListFragment {

    /**
     * Header row; onResumePage dereferences it, so buildMenu has to run before any resume, as
     * onFirstViewCreated does.
     */
    UserHeaderEntity userHeader;
    /**
     * The same object as the order tab bar row in items, kept so onResumePage can clear its
     * summary on logout.
     */
    OrderTabBarEntity accountPanel;
    /**
     * Summary copied into the header only when non-null and into the tab bar as is each time
     * buildMenu runs; rows built earlier keep the object they were given.
     */
    UserCenterInfo userSummary;
    SystemSettings prefs;

    /**
     * Rows handed to setData; onItemClick indexes it with the clicked position, so it has to stay
     * in the order shown.
     */
    private List items;

    /**
     * Positions used by refreshBadge. Header, divider, tab bar, order and divider come first, so
     * welfareIndex is 5. The coupon row is then at 6, or also at 5 when the welfare row is left
     * out, making both indexes name the same row.
     */
    private int welfareIndex;
    private int couponIndex;

    /**
     * When true, onResumePage fetches user info even if nobody is logged in.
     */
    boolean needsRefresh;

    /**
     * Null when logged out; onResumePage compares the result with the header's user by reference.
     */
    private UserInfo getCurrentUser() {
        return UserSession.getInstance().isLoggedIn()?UserSession.getInstance().getUserInfo():null;
    }

    private void refreshUserInfo() {
        AccountBiz.dispatch(new UserInfoCallback(this), true);
    }

    final void notifyListChanged() {
        setData(items);
    }

    /**
     * Clears and refills items with new entities, so each call rebuilds every row and both stored
     * indexes, and registers the two EventBus receivers again.
     */
    private void buildMenu() {
        if (items == null)
            items = new ArrayList();

        items.clear();

        userHeader = new UserHeaderEntity();
        userHeader.userInfo = getCurrentUser();
        if (userSummary != null) {
            userHeader.userCenterInfo = userSummary;
        }
        userHeader.listener = new UserCenterActionListener(this);
        items.add(userHeader);

        // This one SectionEntity is added at every gap, so items holds the same object several
        // times.
        SectionEntity divider = new SectionEntity();
        items.add(divider);

        OrderTabBarEntity tabBar = new OrderTabBarEntity();
        tabBar.userCenterInfo = userSummary;
        accountPanel = tabBar;
        tabBar.listener = new OrderTabClickListener(this);
        items.add(tabBar);

        IconTitleEntity orderEntry = new IconTitleEntity();
        orderEntry.iconResId = R.drawable.icon_user_order;
        orderEntry.title = ResourceUtil.getString(R.string.my_order);
        items.add(orderEntry);

//         divider

        items.add(divider);

        welfareIndex = items.size();

        // A positive getEnable value adds the welfare row; zero or less leaves it out and moves
        // every later row up by one.
        if (ConfigManager.getInstance().getEnable("welfare") > 0) {
            IconTitleEntity welfareEntry = new IconTitleEntity();
            welfareEntry.iconResId = R.drawable.icon_treasures;
            welfareEntry.title = ResourceUtil.getString(R.string.welfare_entry);

            // viewType gets twice the page edge margin plus the icon size, truncated to whole
            // pixels; for example, 16 px margins and a 40 px icon give 72. Only rows followed by
            // another row in the same group get this value.
            welfareEntry.viewType = (int) (getResources().getDimension(R.dimen.page_edg_mar) * 2
                    + getResources().getDimension(R.dimen.user_icon_size));

            // enabled is true only while the welfare notice count is positive; refreshBadge and
            // the welfare click update it later.
            if (NoticeCountManager.getInstance().getWelfareCount()>0){
                welfareEntry.enabled = true;
            }

            items.add(welfareEntry);
        }

        //        我的优惠券
        couponIndex = items.size();

        IconTitleEntity couponEntry = new IconTitleEntity();
        couponEntry.iconResId = R.drawable.icon_mycoupon;
        couponEntry.title = ResourceUtil.getString(R.string.my_coupon);

        couponEntry.viewType = (int) (getResources().getDimension(R.dimen.page_edg_mar) * 2
                        + getResources().getDimension(R.dimen.user_icon_size));
        if (NoticeCountManager.getInstance().getCouponCount()>0){
            couponEntry.enabled = true;
        }
        items.add(couponEntry);

//        我的邀请
        IconTitleEntity inviteEntry = new IconTitleEntity();
        inviteEntry.iconResId = R.drawable.icon_myinvites;
        inviteEntry.title = ResourceUtil.getString(R.string.friend_invite);
        items.add(inviteEntry);

        // divided records whether the comment or love row was added, so the closing divider
        // appears only when that group has rows.
        boolean divided = false;

        items.add(divider);

        IconTitleEntity commentEntry = null;
        if (ConfigManager.getInstance().getEnable("comment") > 0) {
            commentEntry = new IconTitleEntity();
            commentEntry.iconResId = R.drawable.icon_user_comment;
            commentEntry.title = ResourceUtil.getString(R.string.my_comment);
            items.add(commentEntry);

            divided = true;
        }

        if (ConfigManager.getInstance().getEnable("love") > 0) {
            IconTitleEntity loveEntry = new IconTitleEntity();
            loveEntry.iconResId = R.drawable.icon_user_love;
            loveEntry.title = ResourceUtil.getString(R.string.my_love);

            // With love following comment, the comment row is no longer last in its group and gets
            // the same viewType as other such rows.
            if (divided && commentEntry != null) {
                commentEntry.viewType = (int) (getResources().getDimension(R.dimen.page_edg_mar) * 2
                        + getResources().getDimension(R.dimen.user_icon_size));
            }

            items.add(loveEntry);
            divided = true;
        }

        if (divided)
            items.add(divider);

        IconTitleEntity feedbackEntry = new IconTitleEntity();
        feedbackEntry.iconResId = R.drawable.icon_setting_feedback;
        feedbackEntry.title = ResourceUtil.getString(R.string.setting_feedback);

        feedbackEntry.viewType = (int) (getResources().getDimension(R.dimen.page_edg_mar) * 2
                + getResources().getDimension(R.dimen.user_icon_size));

        items.add(feedbackEntry);

        IconTitleEntity contactEntry = new IconTitleEntity();
        contactEntry.iconResId = R.drawable.icon_setting_contactus;
        contactEntry.title = ResourceUtil.getString(R.string.setting_contact_us);
        // The contact row shows the customer service time string as its hint.
        contactEntry.hint = getServiceTime();
        items.add(contactEntry);

        // divider
        items.add(divider);

        IconTitleEntity aboutEntry = new IconTitleEntity();
        aboutEntry.iconResId = R.drawable.icon_setting_aboutus;
        aboutEntry.title = ResourceUtil.getString(R.string.setting_about_sfht);
        items.add(aboutEntry);


        // The trailing section is its own instance, not the shared divider, so setting its
        // sortIndex leaves the other gaps untouched.
        SectionEntity divFooter = new SectionEntity();
        divFooter.sortIndex = View.GONE;
        items.add(divFooter);

        EventBus.getInstance().register(this, "welfareNotice", new WelfareReceiver(this));
        EventBus.getInstance().register(this, "couponNotice", new CouponReceiver(this));
    }


    private String getServiceTime() {
        String serviceTime = ResourceUtil.getString(R.string.customer_service_time);
        return serviceTime;
    }

    /**
     * Acts only on the row whose title equals badgeTitle, either coupon or welfare; any other
     * title changes nothing. The row is read from its stored index, its enabled flag set from the
     * current notice count, put back at that index, and the list redrawn.
     */
    void refreshBadge(String badgeTitle){

        if (ResourceUtil.getString(R.string.my_coupon).equals(badgeTitle)){
            IconTitleEntity couponEntry = (IconTitleEntity) items.get(couponIndex);

            if (NoticeCountManager.getInstance().getCouponCount()>0){
                couponEntry.enabled = true;
            } else {
                couponEntry.enabled = false;
            }

            items.remove(couponIndex);
            items.add(couponIndex, couponEntry);
            setData(items);
        }

        if (ResourceUtil.getString(R.string.welfare_entry).equals(badgeTitle)){
            IconTitleEntity welfareEntry = (IconTitleEntity) items.get(welfareIndex);

            if (NoticeCountManager.getInstance().getWelfareCount()>0){
                welfareEntry.enabled = true;
            } else {
                welfareEntry.enabled = false;
            }

            items.remove(welfareIndex);
            items.add(welfareIndex, welfareEntry);
            setData(items);
        }

    }


    /**
     * Does nothing when logged out. The last check-in time is kept per user under lastCheckInDate
     * followed by the user id, with -1 when absent. If it falls on today, a toast says so and the
     * sign rule page opens without sending a request.
     */
    protected void checkIn() {
        prefs = SystemSettings.getInstance();
        final UserInfo user = getCurrentUser();
        if (user != null) {
            long userId = user.userId;
           final long last = prefs.getLong("lastCheckInDate" + userId, -1);
            if (DateUtils.isToday(last)) {
                AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.has_checkedin));
                Navigator.getInstance().openWithParams(getActivity(), "sign-rule", null);
                return;
            }
            // Otherwise the check-in goes to AccountBiz, and CheckInCallback receives the user id
            // and the previous time.
            AccountBiz.dispatch3(new CheckInCallback(this, userId, last));
        }

    }

    protected void openActivityPage(){
        String target = "activity/871";
        Navigator.getInstance().open(getActivity(), UrlUtils.buildViewUrl(target));
    }

    /**
     * Header, section and tab bar rows ignore taps. Every other row is cast to IconTitleEntity and
     * routed by its trimmed title, with null treated as empty. Titles must equal the resource
     * text, except contact, whose title only has to start with it.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        ItemSpec item = (ItemSpec) items.get(position);
        if (item instanceof UserHeaderEntity
             || item instanceof SectionEntity
                || item instanceof OrderTabBarEntity)
            return;

        IconTitleEntity entry = (IconTitleEntity) item;

        String text = StringUtil.nullToEmpty(entry.title).trim();
        if (text.equals(ResourceUtil.getString(R.string.my_order))) {
            // Order, address, comment, love and coupon pages go through requireLogin with an
            // opener bound to this fragment; the other rows navigate directly.
            LoginCallbackManager.getInstance().requireLogin(new AllOrdersOpener(this), getActivity());
            Analytics.logEvent("UCenterOrder");
        } else if (text.equals(ResourceUtil.getString(R.string.my_address))) {
            LoginCallbackManager.getInstance().requireLogin(new AddressManageOpener(this), getActivity());
            Analytics.logEvent("UCenterAddress");
        } else if (text.equals(ResourceUtil.getString(R.string.friend_invite))) {
            String target = UrlUtils.buildViewUrl("invitation");
            Navigator.getInstance().open(getActivity(), target);
            Analytics.logEvent("UCenterInvent");
        } else if (text.equals(ResourceUtil.getString(R.string.setting_feedback))) {
            String target = UrlUtils.buildViewUrl("feedback");
            Navigator.getInstance().open(getActivity(), target);
            Analytics.logEvent("UCenterFeedback");
        } else if (text.startsWith(ResourceUtil.getString(R.string.setting_contact_us))) {
            openActivityPage();
            Analytics.logEvent("UCenterHelp");
        } else if (text.equals(ResourceUtil.getString(R.string.my_comment))) {
            LoginCallbackManager.getInstance().requireLogin(new CommentListOpener(this), getActivity());
        } else if (text.equals(ResourceUtil.getString(R.string.my_love))) {
            LoginCallbackManager.getInstance().requireLogin(new LoveListOpener(this), getActivity());
        } else if (text.equals(ResourceUtil.getString(R.string.setting_about_sfht))) {
            String target = UrlUtils.buildViewUrl("aboutapp");
            Navigator.getInstance().open(getActivity(), target);
            Analytics.logEvent("UCenterAboutUs");
        } else if (text.equals(ResourceUtil.getString(R.string.user_setting))) {
            String target = UrlUtils.buildViewUrl("setting");
            Navigator.getInstance().open(getActivity(), target);
            Analytics.logEvent("UCenterSettings");
        } else if (text.equals(ResourceUtil.getString(R.string.my_coupon))) {
            LoginCallbackManager.getInstance().requireLogin(new CouponOpener(this), getActivity());
        }
        else if (text.equals(ResourceUtil.getString(R.string.welfare_entry))) {
            String target = UrlUtils.buildViewUrl("welfare");
            Navigator.getInstance().open(getActivity(), target);
            Analytics.logEvent("UCenterWelfare");

            // Opening welfare with pending notices saves hasCheckFls, zeroes the welfare count and
            // clears the row's flag, redrawing at once.
            if (NoticeCountManager.getInstance().getWelfareCount()>0){
                SystemSettings.getInstance().putBoolean("hasCheckFls", true);
                NoticeCountManager.getInstance().setWelfareCount(0);
                entry.enabled = false;
                setData(items);
            }
        }
    }

    /**
     * Rows are built before the base class's first-view setup, so items already exists when that
     * setup runs.
     */
    @Override
    public void onFirstViewCreated() {
        buildMenu();
        super.onFirstViewCreated();
    }

    /**
     * On each resume where isPageResumed holds, the header takes the current user; when logged
     * out, it and the tab bar lose their summary. The list is redrawn, and user info and notice
     * counts are fetched again when someone is logged in or needsRefresh is set.
     */
    @Override
    public void onResumePage() {
        super.onResumePage();

        if (isPageResumed()) {
            final UserInfo userInfo = getCurrentUser();
            if (userHeader.userInfo != userInfo) {
                userHeader.userInfo = userInfo;
            }
            if (!UserSession.getInstance().isLoggedIn()) {
                accountPanel.userCenterInfo = null;
                userHeader.userCenterInfo = null;
            }
            setData(items);

            if (userInfo != null || needsRefresh) {
                refreshUserInfo();
                NoticeCountManager.getInstance().init();
            }
        }
    }


    /**
     * Refreshing is disabled for this menu, and the nav bar is shown only when the host is a
     * TabActivity.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setRefreshMode(RefreshMode.DISABLED);
        getNavBar().setTitle(ResourceUtil.getString(R.string.user_center));
        FragmentActivity parent = getActivity();
        if (parent != null && parent instanceof TabActivity) {
            setNavBarVisible(true);
        }
    }


}
