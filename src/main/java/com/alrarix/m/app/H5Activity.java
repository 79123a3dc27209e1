/*
 * Hosts a Cordova web page whose start URL comes from the intent's "_url" extra or else from
 * DLModulesManager's start page, and builds a top bar around it with an optional cart badge and
 * share button. The intent's "identifier" extra drives which top-bar extras appear, the bar colour
 * and whether the page may be reloaded. A login/logout broadcast only sets needReloadURL, and
 * onResume later consumes that flag in checkReloadWebView. That method rewrites the token
 * parameters in the current URL's "#!" fragment and reloads. initLaunchUrl must run before
 * initTopMenu, because the top-bar decisions read the identifier it stores.
 */
package com.alrarix.m.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alrarix.m.R;
import com.alrarix.m.app.base.AuthUserManager;
import com.alrarix.m.app.base.BaseCordovaActivity;
import com.alrarix.m.app.base.IntabStatus;
import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.ShareCenter;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.biz.UserCenter;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.modules.splash.DLModulesManager;
import com.alrarix.m.app.navigator.Navigator;
import com.alrarix.m.app.navigator.URLHelper;
import com.alrarix.m.app.utils.SocialSharePop;
import com.alrarix.m.app.widget.NumCartView;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;

public class H5Activity extends BaseCordovaActivity implements IntabStatus{
    /**
     * Set through setInTab; when true, each loadUrl refreshes back-button visibility and an
     * "index" page gets the app-coloured bar.
     */
    private boolean isInTab = false;

    private NumCartView mCartView; // 购物车按钮的角标
    private String sharingTitle; //用于标识分享
    /**
     * Written by the login receiver and cleared by checkReloadWebView, so one broadcast causes at
     * most one reload, on the next resume.
     */
    protected boolean needReloadURL;
    private BroadcastReceiver mLoginReceiver;     // 接受通知
    private String mDesc;
    /**
     * Stays null when the intent has no "identifier" extra, and checkReloadWebView then never
     * reloads.
     */
    public String identifier;  //Identifier to show navigation bar customized

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init sets up the Cordova web view, which initPage needs before it calls loadUrl.
        super.init();

        initPage();

        // The receiver only raises a flag; the actual reload is deferred to onResume, when the
        // page is visible again.
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                H5Activity.this.needReloadURL = true;
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kNotificationUserLogined");
        intentFilter.addAction("kNotificationUserLogouted");
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoginReceiver, intentFilter);
        }
    }

    private void checkReloadWebView(){
        if(needReloadURL){
            // The flag is cleared before the eligibility check, so a page that is not reloadable
            // also drops the pending request.
            needReloadURL = false;
            // Only pages whose identifier maps to view type 2 are rebuilt; all others return here.
            if(identifier == null||Navigator.getInstance().getViewTypeWithIdentifier(identifier)!=2)
                return;

            TokenInfo tokenInfo = UserCenter.shareInstance().tokenInfo();
            long deviceId = DeviceManager.shareInstance().deviceID();
            String fromUrl = this.appView.currentURL();

            if(UserCenter.shareInstance().isLogin()){
                // Without a web token the URL is left as is, but the page is still reloaded below.
                if(tokenInfo!=null&&tokenInfo.webToken != null){

                // The old auth parameters are removed first so that fresh values replace them
                // instead of sitting next to stale ones.
                HashMap<String, Object> params = URLHelper.URLFragment(fromUrl, true);
                params.remove("token");
                params.remove("csrfToken");
                params.remove("cookieInfo");
                fromUrl = URLHelper.URLSource(fromUrl);

                if(tokenInfo.webToken!=null){
                    params.put("token",tokenInfo.webToken);
                }

                if(tokenInfo.webCsrfToken!=null){
                    params.put("csrfToken",tokenInfo.webCsrfToken);
                }

                // The check runs on the whole URL string, so a "deviceId" anywhere in it prevents
                // adding the parameter.
                if(!fromUrl.contains("deviceId")){
                    // The device ID is sent negated; for example 12345 becomes "-12345".
                    params.put("deviceId",Long.toString(-deviceId));
                }

                if(!fromUrl.contains("appId")){
                    params.put("appId", "5");
                }
                if(tokenInfo.cookieInfo!=null){
                    params.put("cookieInfo",tokenInfo.cookieInfo);
                }

                String URLQuery = URLHelper.URLQueryString(params);
                if(!TextUtils.isEmpty(URLQuery)){
                    // The query q is joined after the "#!" marker: a URL ending in "#!&" gets q
                    // appended directly, one with "#!&" elsewhere or only "#!" gets "&q", and one
                    // with no marker gets "#!&q".
                    if(fromUrl.contains("#!&")){
                        if(fromUrl.endsWith("&")){
                            fromUrl = fromUrl+URLQuery;
                        }
                        else{
                            fromUrl = fromUrl+"&"+URLQuery;
                        }
                    }
                    else if(fromUrl.contains("#!")){
                        fromUrl = fromUrl+"&"+URLQuery;
                    }
                    else{
                        fromUrl = fromUrl+"#!&"+URLQuery;
                    }
                }
                }

            }else{
                //当用户退出时,清理参数
                   String source = URLHelper.URLSource(fromUrl);
                   // After logout, only the token, csrfToken and cookieInfo entries are dropped
                   // and the rest is rejoined the same way; if nothing remains, fromUrl keeps its
                   // original value.
                   HashMap<String, Object> params = URLHelper.URLFragment(fromUrl, true);
                    params.remove("token");
                    params.remove("csrfToken");
                    params.remove("cookieInfo");
                    String URLQuery = URLHelper.URLQueryString(params);
                    if(!TextUtils.isEmpty(URLQuery)){
                        if(source.contains("#!&")){
                            if(source.endsWith("&")){
                                fromUrl = source+URLQuery;
                            }
                            else{
                                fromUrl = source+"&"+URLQuery;
                            }
                        }
                        else if(source.contains("#!")){
                            fromUrl = source+"&"+URLQuery;
                        }
                        else{
                            fromUrl = source+"#!&"+URLQuery;
                        }
                    }


            }
            // The rebuilt URL is loaded and then reloaded.
            this.appView.loadUrl(fromUrl);
            this.appView.reload();

        }
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Ends the analytics page opened in onResume, under the same getDesc name.
        MobclickAgent.onPageEnd(getDesc());
        MobclickAgent.onPause(this);
        Log.d("page:", "end" +getDesc());
    }

    @Override
    protected void onResume(){
        super.onResume();

        MobclickAgent.onPageStart(getDesc());
        MobclickAgent.onResume(this);
        Log.d("page:", "start" +getDesc());
        // Runs the login-flow completion hook before the reload check.
        AuthUserManager.getInstance().authFinish(this.getActivity());
        checkReloadWebView();

    }

    @Override
    public void onDestroy(){
        // mCartView is set only when the cart badge was added, so unregistering is guarded.
        if (mCartView != null) {
            EventBus.getInstance().unregister(mCartView);
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(mLoginReceiver);

        super.onDestroy();
    }

    private void initPage() {
        initLaunchUrl();
        initTopMenu();
        loadUrl(launchUrl);
    }

    private String getDesc() {
        // Falls back to the class's simple name, for example "H5Activity", when no "_desc" extra
        // was given.
        return StringUtils.isEmpty(mDesc) ? this.getClass().getSimpleName() : mDesc;
    }

    private void initLaunchUrl() {
        // The module start page is the default; a non-empty "_url" extra replaces it.
        launchUrl = DLModulesManager.getInstance(this).startPage();
        Intent i = getIntent();
        if (i != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String url = bundle.getString("_url");
            if (url != null && !url.equals("")) {
                launchUrl = url;
            }
            mDesc = bundle.getString("_desc");
            identifier = bundle.getString("identifier");
        }
    }

    private void initTopMenu() {
        // The bar is added first, because the background and the cart and share buttons are
        // applied to it.
        addTopMenuBar();
        setTopBarBg();
        checkShoppingCartAndShare();
    }

    private void checkShoppingCartAndShare() {
        if (ShoppingCartManager.shareInstance().showShopCartActivity(identifier)) {
            setTopShopCart();
        }

        if (ShareCenter.shareInstance().canShareActivity(identifier)) {
            setTopShareButton();
        }

    }

    private void setTopShopCart() {
        NumCartView cartView = new NumCartView(getActivity());
        mCartView = cartView;

        // The bus callback holds the badge only weakly, so it does nothing once the badge has been
        // collected.
        final WeakReference<NumCartView> wf = new WeakReference<NumCartView>(cartView);

        EventBus.getInstance().register(cartView, "kNotificationCartCountChanged", new ActionReceiver() {
            @Override
            public void onReceive(Object owner, Context context, Intent intent) {
                NumCartView cartView = wf.get();
                if(cartView!=null) {
                    // A broadcast without "cartcount" resets the badge to 0.
                    int count = intent.getIntExtra("cartcount", 0);
                    cartView.setNum(count);
                }
            }
        });

        // Reset the position of the layout to avoid overlapping.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.LEFT_OF, R.id.right_btn_layout);
        rp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        rp.addRule(RelativeLayout.LEFT_OF, R.id.right_btn_layout);
        ((RelativeLayout)getTopBarLayout()).addView(cartView, rp);

        // Shows the current count right away, because the bus only delivers later changes.
        cartView.setNum(ShoppingCartManager.shareInstance().goodsCount());
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = URLHelper.appUrlForViewWithIdentifier("shoppingcart");
                Navigator.getInstance().openURL(H5Activity.this.getActivity(), url);
            }
        });

    }

    private void setTopShareButton() {
        setTopMenuRightBtnImg(R.drawable.top_btn_share);
        setTopMenuRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                // Prefers the web page's own title and falls back to the top bar's centre text; if
                // both are empty, no share popup opens.
                if(TextUtils.isEmpty(sharingTitle))
                    title = getTopMenuCenterText();
                else
                    title = sharingTitle;

                if(!TextUtils.isEmpty(title)) {
                    ShareInfo si = new ShareInfo();
                    si.desc = title;
                    si.subject = title;
                    si.resourceUrl=null;
                    si.webPageUrl = appView.currentURL();
                    SocialSharePop sharePop = new SocialSharePop(H5Activity.this, si);
                    sharePop.showShareOptionPop();
                }
            }
        });
    }

    private void setTopBarBg() {
        // Only the "index" page shown inside a tab gets the app-colour background with white text.
        if (!TextUtils.isEmpty(identifier) && identifier.equalsIgnoreCase("index") && isInTab()) {
            setTopMenuBarBg(R.color.app_style);
            setTopBarCenterTextColor(getResources().getColor(R.color.white));
        }

    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Inside a tab, the back button is shown only while the web view has history.
        if (isInTab) {
            judgeShowBackOrNot();
        }
    }

    @Override
    protected CordovaChromeClient makeChromeClient(CordovaWebView webView) {
        return new CordovaChromeClient(this, appView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                // The placeholder title "无标题文档" is treated as having no title for sharing.
                if(!TextUtils.isEmpty(title)&&!title.equals("无标题文档"))
                    sharingTitle = title;

                // A long or placeholder title yields to mDesc; for example, a 9-character title
                // with mDesc "Cart" is shown as "Cart".
                if(!TextUtils.isEmpty(mDesc)&&(title.length()>8||title.equals("无标题文档"))){
                    title = mDesc;
                }

                super.onReceivedTitle(view, title);
                setCenter(title, "");
            }

        };
    }

    public class CordovaPrepareBugFix extends CordovaActivity {
    }

    @Override
    public boolean isInTab() {
        return isInTab;
    }

    @Override
    public void setInTab(boolean inTab) {
        isInTab = inTab;
        // A tab page hides the left button, and the bar colour is reapplied because it depends on
        // isInTab.
        if (isInTab) {
            mNavigationBar.setTopMenuLeftBtnVisible( false);
        }
        setTopBarBg();
    }

    private void judgeShowBackOrNot() {
        mNavigationBar.setTopMenuLeftBtnVisible(appView.canGoBack());
    }
}
