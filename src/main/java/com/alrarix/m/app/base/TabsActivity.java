/*
 * Hosts four tab activities in a TabHost, resolved through Navigator as "index", "themeindex",
 * "shoppingcart" and "center" under tags ONE to FOUR. A custom SFTabsView bar and a RadioGroup
 * both drive which tab is current. Selecting index 0 to 3 switches to the matching tag and records
 * tabIndex. The cart tab first requires login when its view map role is 1. The cart badge follows
 * an EventBus notification registered in addTabView and unregistered in onDestroy. Each onResume
 * recomputes which bar items are visible, and the back key needs two presses within two seconds to
 * close every activity.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.alrarix.common.view.tabview.SFTabItemEntity;
import com.alrarix.common.view.tabview.SFTabsView;
import com.alrarix.m.R;
import com.alrarix.m.app.biz.AccountBiz;
import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.entity.ViewMapInfo;
import com.alrarix.m.app.navigator.Navigator;
import com.alrarix.m.app.utils.cusview.HomeTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabsActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String ONE = "ONE";
    private static final String TWO = "TWO";
    private static final String THREE = "THREE";
    private static final String FOUR = "FOUR";
    private static final String FIVE = "FIVE";
    /**
     * Last selected tab position, 0 to 3, boxed. It is set by every selection path.
     */
    private Integer tabIndex;
    private RadioGroup tab_rg_menu;
    private TabHost mHost;
    public String identifier;
    private AccountBiz mAccountBiz;
    private Map<Integer, Integer> indexTabMap = new HashMap<Integer, Integer>();
    private SFTabsView tab_view;
    private HomeTabEntity mEntityCart;

    private List<SFTabItemEntity> tabItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabItems = new ArrayList<SFTabItemEntity>();
        // tabItems is allocated above because initTabs, through addTabView, fills it. initTabs
        // must also run before checkTabByIndex, since tab_view is only assigned in addTabView.
        setContentView(R.layout.main_tabs_activity);

        AppManager.getInstance().addActivity(this);
        mAccountBiz = new AccountBiz(this);
        initTabs();
        checkTabByIndex();
        identifier = "maintab";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void checkTabByIndex() {
        // The "index" extra defaults to 0. Value 2 goes through dealCartTabClick so the cart's
        // login rule applies even when the activity is launched straight onto that tab.
        tabIndex = getIntent().getIntExtra("index", 0);
        if (tabIndex == 2) {
            dealCartTabClick();
        } else {
            tab_view.checkIndex(tabIndex);
        }
    }

    private void initTabs() {
        mHost = getTabHost();

        Intent intentOne = Navigator.getInstance().getActivityIntentWithIdentifier(this, "index");
        Intent intentTwo = Navigator.getInstance().getActivityIntentWithIdentifier(this, "themeindex");
        Intent intentThree = Navigator.getInstance().getActivityIntentWithIdentifier(this, "shoppingcart");
        Intent intentFour = Navigator.getInstance().getActivityIntentWithIdentifier(this, "center");

        // Tabs are added in the same order as the entities in addTabView, so bar position n
        // matches tag n+1.
        TabHost.TabSpec tb1 = mHost.newTabSpec(ONE).setIndicator(ONE).setContent(intentOne);
        mHost.addTab(tb1);
        indexTabMap.put(0, R.id.tab_rb_1);
        TabHost.TabSpec tb2 = mHost.newTabSpec(TWO).setIndicator(TWO).setContent(intentTwo);
        mHost.addTab(tb2);
        indexTabMap.put(1, R.id.tab_rb_2);
        TabHost.TabSpec tb3 = mHost.newTabSpec(THREE).setIndicator(THREE).setContent(intentThree);
        mHost.addTab(tb3);
        indexTabMap.put(2, R.id.tab_rb_3);
        TabHost.TabSpec tb4 = mHost.newTabSpec(FOUR).setIndicator(FOUR).setContent(intentFour);
        mHost.addTab(tb4);
        indexTabMap.put(3, R.id.tab_rb_4);
        tab_rg_menu = (RadioGroup) findViewById(R.id.tab_rg_menu);
        tab_rg_menu.setOnCheckedChangeListener(this);
        mHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                hideCordovaActivityBCBtn();
            }
        });
        addTabView();
    }

    private void setTabItemVisible() {
        // The discover item shows only when Navigator has a mapping for "themeindex". The cart
        // item shows only when the cart manager reports a cart.
        ViewMapInfo viewMapInfo = Navigator.getInstance().viewMapInfoWithIdentifier("themeindex");
        setThemeListVisible(viewMapInfo != null);
        setCartTabVisible(ShoppingCartManager.shareInstance().hasShopCart());
    }

    private void setThemeListVisible(boolean value) {
        tab_view.setItemVisibleByImgID(R.drawable.tab_selector_home, value);
    }

    private void setCartTabVisible(boolean hasShoppingCart) {
        tab_view.setItemVisibleByImgID(R.drawable.tab_selector_cart, hasShoppingCart);

    }

    private void addTabView() {
        tab_view = (SFTabsView)this.findViewById(R.id.tab_view);
        HomeTabEntity entity_mall = new HomeTabEntity(this);
        entity_mall.tabNameId = R.string.mall;
        entity_mall.tabImgId = R.drawable.tab_selector_mall;
        tabItems.add(entity_mall);

        HomeTabEntity entity_theme = new HomeTabEntity(this);
        entity_theme.tabNameId = R.string.discover;
        entity_theme.tabImgId = R.drawable.tab_selector_home;
        tabItems.add(entity_theme);

        HomeTabEntity entity_cart = new HomeTabEntity(this);
        entity_cart.tabNameId = R.string.shoppingcart;
        entity_cart.tabImgId = R.drawable.tab_selector_cart;
        entity_cart.onTabClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dealCartTabClick();
            }
        };
        int count = ShoppingCartManager.shareInstance().goodsCount();
        // For example, 3 goods show the badge "3", while 0 or fewer give a null prompt.
        entity_cart.prompt = count > 0 ? Integer.toString(count) : null;
        tabItems.add(entity_cart);
        mEntityCart = entity_cart;

        HomeTabEntity entity_me = new HomeTabEntity(this);
        entity_me.tabNameId = R.string.me;
        entity_me.tabImgId = R.drawable.tab_selector_person;
        tabItems.add(entity_me);

        // The switch in the listener below assumes positions 0 to 3 follow this add order: mall,
        // discover, cart, me.
        for (SFTabItemEntity entity : tabItems) {
            tab_view.addEntity(entity);
        }

        tab_view.refresh();
        tab_view.setCheckedChangeListener(new SFTabsView.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(int checkedId) {
                switch (checkedId) {
                    case 0:// tab_rb_1:
                        tabIndex = 0;
                        mHost.setCurrentTabByTag(ONE);
                        break;
                    case 1:// tab_rb_2:
                        tabIndex = 1;
                        mHost.setCurrentTabByTag(TWO);
                        break;
                    // Does nothing here. Switching to the cart goes through dealCartTabClick,
                    // which the cart entity's click listener calls.
                    case 2:// tab_rb_3:
                        // 购物车
                        break;
                    case 3:// tab_rb_4:
                        tabIndex = 3;
                        mHost.setCurrentTabByTag(FOUR);
                        break;
                    default:
                        tabIndex = 0;
                        mHost.setCurrentTabByTag(ONE);
                        break;
                }
            }
        });
        // mEntityCart is the owner key, the same key passed to unregister in onDestroy. The
        // handler reads "cartcount", defaulting to 0. It rebuilds the badge with the same rule as
        // above and refreshes only the cart's position.
        EventBus.getInstance().register(mEntityCart, "kNotificationCartCountChanged",
                new ActionReceiver() {

                    @Override
                    public void onReceive(Object owner, Context context, Intent intent) {

                        int new_count = intent.getIntExtra("cartcount", 0);
                        mEntityCart.prompt = new_count > 0 ? Integer.toString(new_count) : null;
                        int index = tabItems.indexOf(mEntityCart);
                        tab_view.refresh(index);
                    }
                });
    }

    @Override
    protected void onDestroy() {
       // mEntityCart is assigned only in addTabView, hence the null guard.
       if (mEntityCart != null) {
            EventBus.getInstance().unregister(mEntityCart);
        }
        super.onDestroy();
    }

    private void dealCartTabClick() {
        ViewMapInfo viewMapInfo = Navigator.getInstance().viewMapInfoWithIdentifier("shoppingcart");
        // With role 1 and no logged-in user, the switch waits for checkAuth. On failure the
        // current tab stays. In every other case the switch happens at once.
        if (viewMapInfo.role == 1 && !AuthUserManager.getInstance().checkAuthUser(TabsActivity.this)) {
            AuthUserManager.getInstance().checkAuth(new AuthUserManager.AuthUserCallBack() {

                @Override
                public void onAuthFinish(boolean suc) {
                    if (suc) {
                        tabIndex = 2;
                        tab_view.checkIndex(2);
                        mHost.setCurrentTabByTag(THREE);
                    }
                }
            }, TabsActivity.this);
        } else {
            tab_view.checkIndex(2);
            tabIndex = 2;
            mHost.setCurrentTabByTag(THREE);
        }
    }

    private void hideCordovaActivityBCBtn() {
        // getCurrentActivity gives the activity of the current tab. This runs on every tab change
        // and on each resume.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof IntabStatus) {
            IntabStatus intab = (IntabStatus) currentActivity;
            intab.setInTab(true);
        }
    }

    /**
     * The RadioGroup path uses the same index-to-tag mapping. Its cart branch applies the same
     * login rule but does not call tab_view.checkIndex.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_rb_1:
                tabIndex = 0;
                mHost.setCurrentTabByTag(ONE);
                break;
            case R.id.tab_rb_2:
                tabIndex = 1;
                mHost.setCurrentTabByTag(TWO);
                break;
            case R.id.tab_rb_3:
                ViewMapInfo viewMapInfo = Navigator.getInstance().viewMapInfoWithIdentifier("shoppingcart");
                if (viewMapInfo.role == 1 && !AuthUserManager.getInstance().checkAuthUser(TabsActivity.this)) {
                    AuthUserManager.getInstance().checkAuth(new AuthUserManager.AuthUserCallBack() {

                        @Override
                        public void onAuthFinish(boolean suc) {
                            if (suc) {
                                tabIndex = 2;
                                mHost.setCurrentTabByTag(THREE);
                            }
                        }
                    }, TabsActivity.this);
                } else {
                    tabIndex = 2;
                    mHost.setCurrentTabByTag(THREE);
                }
                break;
            case R.id.tab_rb_4:
                tabIndex = 3;
                mHost.setCurrentTabByTag(FOUR);
                break;
            default:
                tabIndex = 0;
                mHost.setCurrentTabByTag(ONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideCordovaActivityBCBtn();
        setTabItemVisible();
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows it.
     */
    private long mLastBackKeyTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Presses at 10000 and 11500 ms are 1500 apart, so the second closes all activities. A
            // second press at 12500 ms would only show the hint again.
            if (System.currentTimeMillis() - mLastBackKeyTime > 2000) {
                Toast.makeText(this, this.getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                mLastBackKeyTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().finishAllActivity();
            }
            // Returning true consumes the back press, so the default handling never finishes this
            // activity on its own.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
