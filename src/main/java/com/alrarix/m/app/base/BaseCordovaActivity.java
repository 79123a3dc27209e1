/*
 * Cordova activity base that joins AppManager's stack in onCreate and leaves it in onDestroy,
 * reporting each lifecycle step to HTApplication.activityLifecycleCallbacks. dealAppView wraps the
 * Cordova WebView in a pull-to-refresh container whose pull reloads the current URL, and each
 * finished page load stops that spinner and stamps the last-updated label. addTopMenuBar adds a
 * navigation bar; its left button and the hardware Back key both go through handleBackPress.
 * handleBackPress runs the SFNavigation plugin's left callback when one is set, or else finishes
 * the page through AppManager. While resumed, the activity forwards receiveNotificationAction
 * broadcasts to the SFPush plugin.
 */
package com.alrarix.m.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prirero.PullToRefreshBase;
import com.prirero.PullToRefreshWebView;
import com.prirero.RefreshMode;
import com.alrarix.m.R;
import com.alrarix.m.app.cordova.BaseCordovaIceCreamWebViewClient;
import com.alrarix.m.app.cordova.BaseCordovaWebViewClient;
import com.alrarix.m.app.plugins.SFNavigation;
import com.alrarix.m.app.plugins.SFPushPlugin;
import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.Utils;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.cordova.AuthenticationToken;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

/**
 * 项目中 Cordova 页面的活动基类。
 */
public class BaseCordovaActivity extends CordovaActivity {

    /**
     * Null until addTopMenuBar runs, and every bar setter below dereferences it. The chrome client
     * calls setCenter on each page title, so the bar must exist by the time a title arrives.
     */
    protected NavigationBar mNavigationBar;
    /**
     * Minute-precision pattern used only for the pull-to-refresh "last updated" label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Built once in onCreate, registered in onResume and unregistered in onPause, so it receives
     * broadcasts only while the page is in the foreground.
     */
    private NotificationReceiver mReceiver;
    private IntentFilter mFilter;

    /**
     * The single action the receiver's filter accepts.
     */
    public static final String RECEIVENOTIFICATIONACTION = "receiveNotificationAction";
    /**
     * Intent extra whose string value is passed to the SFPush plugin as the notification payload.
     */
    public static final String PUSHNOTIFICATIONINFO = "pushNotificationInfo";


    /**
     * top menu bar left imageview gone
     */
    protected static final int TOP_MENU_ICON_GONE = -1;
    /**
     * top menu bar left imageview visible
     */
    protected static final int TOP_MENU_ICON_VISIBLE = -2;

    /**
     * Registers with AppManager and builds the receiver and filter here, because onResume
     * registers them right after creation. The lifecycle callback gets the launch intent's extras,
     * or null when there is no intent.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        AppManager.getInstance().addActivity(this);
        initReceiver();
        Intent it = getIntent();
        HTApplication.activityLifecycleCallbacks.onActivityCreated(this, it == null ? null : it.getExtras());
    }

    private void initReceiver() {
        mReceiver = new NotificationReceiver();
        mFilter = new IntentFilter();
        mFilter.addAction(RECEIVENOTIFICATIONACTION);
    }

    @Override
    protected CordovaWebViewClient makeWebViewClient(CordovaWebView webView) {
        return makeWebViewClient(this);
    }

    /**
     * API levels below 14 get BaseCordovaWebViewClient and newer ones
     * BaseCordovaIceCreamWebViewClient. Both subclasses run the normal onPageFinished and then
     * onWebViewLoadFinish, so every loaded page ends the refresh animation.
     */
    public CordovaWebViewClient makeWebViewClient(CordovaInterface cordova) {
        return Build.VERSION.SDK_INT < 14 ? new BaseCordovaWebViewClient(cordova, appView) {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                onWebViewLoadFinish(view, url);
            }
        } : new BaseCordovaIceCreamWebViewClient(cordova, appView) {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                onWebViewLoadFinish(view, url);
            }
        };
    }

    /**
     * The callback of WebView load finish will be override, and do something there.
     */
    protected void onWebViewLoadFinish(android.webkit.WebView view, String url) {
        // refreshWebView is null until dealAppView has run, so page loads finished before then
        // skip the label update.
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
            //updateTime
            String text = dateFormat.format(new Date());
            refreshWebView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.header_last_time) + text);
        }
    }

    /**
     * Inserting at index 0 of root puts the bar above the web content, with its height taken from
     * the top_menu_bar_height dimension.
     */
    protected void addTopMenuBar() {
        View topMenuBar = LayoutInflater.from(this).inflate(R.layout.top_menu_bar, null);
        root.addView(topMenuBar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.top_menu_bar_height)));
        mNavigationBar = new NavigationBar(this, topMenuBar);
        setLeftBtn();
    }

    private void setLeftBtn() {
        mNavigationBar.setmTopLeftLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
    }

    /**
     * A non-empty left callback id means the page has set its own left-button handler, so the tap
     * goes to that script handler instead of closing the page.
     */
    public void handleBackPress() {
        CordovaPlugin plugen = appView.pluginManager.getPlugin("SFNavigation");
        if (plugen != null && plugen instanceof SFNavigation) {
            SFNavigation navPlugin = (SFNavigation) plugen;
            if (!StringUtils.isEmpty(navPlugin.getLeftCallbackId())) {
                navPlugin.excuteLeftEvent();
            } else {
                finishByAppMng();
            }
        } else {
            finishByAppMng();
        }
    }

    public void setCenter(String topCenterText, String topCenterImgUrl) {
        mNavigationBar.setTopBarCenterText(topCenterText);
        mNavigationBar.setCenterImage(topCenterImgUrl);
    }

    public void setTopMenuBarBg(int res) {
        mNavigationBar.setTopMenuBarBg(res);
    }

    public void setTopBarCenterTextColor(int color) {
        mNavigationBar.setTopBarCenterTextColor(color);
    }

    public void setRightBtn(String text, String imgurl, View.OnClickListener onClickListener) {
        mNavigationBar.setTopMenuRightBtnText(text);
        mNavigationBar.setTopMenuRightBtnImg(imgurl);
        mNavigationBar.setmTopRightLayoutClick(onClickListener);
    }

    public void setTopMenuRightClick(View.OnClickListener onClickListener) {
        mNavigationBar.setmTopRightLayoutClick(onClickListener);
    }

    public View getTopBarLayout() {
        return mNavigationBar.getBarLayout();
    }

    /**
     * Option 0 shows the bar and any other value hides it; for example, 1 hides it.
     */
    public void setNavigationBarHidden(int option) {
        mNavigationBar.setBarVisible(option == 0);
    }

    public void setTopMenuLeftBtnImg(int resId) {
        mNavigationBar.setTopMenuLeftBtnImg(resId);
    }

    /**
     * Each page title becomes the bar's center text, and an empty string is passed as the center
     * image URL.
     */
    @Override
    protected CordovaChromeClient makeChromeClient(CordovaWebView webView) {
        return new CordovaChromeClient(this, appView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setCenter(title, "");
                super.onReceivedTitle(view, title);
            }
        };
    }

    public void setTopMenuRightBtnImg(int resId) {
        mNavigationBar.setTopMenuRightBtnImg(resId);
    }

    public String getTopMenuCenterText() {
        return mNavigationBar.getCenterText();
    }

    /**
     * Logs the URL first, as the text "null" when it is null, then ignores null instead of passing
     * it to Cordova.
     */
    @Override
    public void loadUrl(String url) {
        Log.i("URL:", String.valueOf(url));
        if (url == null) {
            return;
        }
        super.loadUrl(url);
    }

    @Override
    public void setAuthenticationToken(AuthenticationToken authenticationToken, String host, String realm) {
        super.setAuthenticationToken(authenticationToken, host, realm);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver must still be registered when this
        // runs.
        unregisterReceiver(mReceiver);
    }

    /**
     * Hides any loading overlay before teardown, then drops this page from AppManager. If
     * finishByAppMng already removed it, that call finds nothing and does not finish twice.
     */
    @Override
    public void onDestroy() {
        LoadingHelper.hideLoading(this, false);
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        HTApplication.activityLifecycleCallbacks.onActivityDestroyed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mFilter);
        }
        HTApplication.activityLifecycleCallbacks.onActivityResumed(BaseCordovaActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress();
            return true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    private PullToRefreshWebView refreshWebView;

    /**
     * The Cordova WebView is handed in as the refreshable view rather than creating a new one, so
     * pulling from the top reloads whatever URL is already shown. The user agent gets " SFHT/"
     * plus the app's version name appended, so a user agent UA becomes "UA SFHT/<versionName>".
     */
    @Override
    protected View dealAppView(final CordovaWebView webView) {
        refreshWebView = new PullToRefreshWebView(this, RefreshMode.PULL_FROM_START, PullToRefreshBase.AnimationStyle.FLIP) {
            @Override
            protected WebView createRefreshableView(Context context, AttributeSet attrs) {
                return webView;
            }
        };
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshWebView.setLayoutParams(params);
        refreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                webView.reloadWithExistUrl();
            }
        });

        //add sfht app name and version info into user agent
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        userAgent += " SFHT/" + Utils.getVersionName(this);
        settings.setUserAgentString(userAgent);

        return refreshWebView;
    }


    /**
     * Closes this page through AppManager, which removes it from the stack and then calls
     * finish().
     */
    public void finishByAppMng() {
        AppManager.getInstance().finishActivity(this);
    }

    public CordovaPlugin getPlugin(String serviceName) {
        return appView.pluginManager.getPlugin(serviceName);
    }


    /**
     * Inner class so it can reach appView's plugin manager. It assumes the plugin registered as
     * "SFPush" is an SFPushPlugin, and it does nothing while that plugin is absent.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CordovaPlugin pugin = appView.pluginManager.getPlugin("SFPush");
            if (RECEIVENOTIFICATIONACTION.equals(intent.getAction()) && pugin != null) {
                SFPushPlugin sFPushPlugin = (SFPushPlugin) pugin;
                sFPushPlugin.sendNotification(intent.getStringExtra(PUSHNOTIFICATIONINFO));
            }
        }
    }
}
