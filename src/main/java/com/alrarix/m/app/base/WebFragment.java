/*
 * Hosts a Cordova web view inside a pull-to-refresh container as a page fragment. initViews wires
 * a CordovaAdaptor with web view and chrome clients, a bridge and this fragment as provider, then
 * loads the URL taken from the arguments or the activity's intent. The page resume, pause and
 * destroy hooks forward to that adaptor. Share title, description and icon come from the nav bar
 * and from scripts injected into the loaded page, and onLoadData uses them to open the share
 * popup. EventBus receivers for login, logout and notification events are registered on first view
 * creation and removed on destroy.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshBase;
import com.prirero.RefreshMode;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.entity.TabType;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.app.plugins.SFNavigation;
import com.alrarix.app.plugins.SFPushPlugin;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SocialShareManager;
import com.alrarix.m.app.webview.CordovaBridge;
import com.prirero.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterface.CordovaProviderInterface;
import org.apache.cordova.CordovaInterface.SpecialOverride;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.core.CordovaAdaptor;

public class WebFragment extends BaseFragment implements CordovaProviderInterface {
    
    /**
     * 下拉刷新控件
     */
    PullToRefreshWebView refreshView;
    
    CordovaWebView webView;
    
    CordovaAdaptor cordova;
    
    /**
     * 是否需要重新加载页面
     */
    protected boolean needsReload;
    
    /**
     * 分享标题
     */
    String shareTitle;
    
    /**
     * 页面URL
     */
    private String startUrl;
    
    /**
     * Keeps the disabled state so initViews can apply it when setRefreshDisabled ran before the
     * refresh view existed.
     */
    private boolean refreshDisabled;
    
    /**
     * 最后更新时间格式化
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 分享描述
     */
    String shareDescription = null;
    
    String shareIcon = null;
    
    /**
     * Receives the delayed empty message that addTopMenuBar posts for TAB_TWO pages.
     */
    private Handler handler = new RefreshHandler(this);
    
    /**
	 * TAB_TWO类型的页面延迟获取分享信息，其他页面清空分享描述和图标
	 */
    private void addTopMenuBar() {
    	// TAB_TWO pages post message 0 after 500 ms and leave shareDescription as it is; every
    	// other page sets description and icon to empty strings, which stops onPageFinished from
    	// calling this again.
    	int tab = Navigator.getInstance().getTargetType(getIdentifier());
        if (tab == TabType.TAB_TWO) {
        	handler.sendEmptyMessageDelayed(0, 500);
        } else {
        	// 页面被加载一次设置一次
            shareDescription = "";
            shareIcon = "";
        }
    }
    
    /**
     * 从页面的meta中读取分享描述
     */
    final void addCartView() {
    	((WebView)refreshView.getRefreshableView()).loadUrl("javascript:try{" +
        		"var meta = document.getElementsByTagName('meta');" +
        		"var share_desc = '';" +
        		"for(i in meta){" +
        		"if(typeof meta[i].name!='undefined' && meta[i].name.toLowerCase()=='description'){share_desc = meta[i].content;break;}" +
        		"};window.fillPageDescription.showResult('shareDes',share_desc);" +
                "}catch(e){}");
    }
    
    /**
     * 从页面读取分享图标
     */
    final void addShareButton() {
    	((WebView)refreshView.getRefreshableView()).loadUrl("javascript:try{window.fillPageDescription.showResult('shareIcon',window.getMetaData('shareicon'));}catch(e){}");
    }
    
    private void addSearchButton() {
    	// The flag is cleared first, so one request triggers at most one rebuild, and pages other
    	// than TAB_TWO just drop it.
    	if ( needsReload ) {
    		needsReload = false;
    		
            String pageId = getIdentifier();
            int tabType = pageId != null ? Navigator.getInstance().getTargetType(pageId) : -1;
            if ( tabType == TabType.TAB_TWO ) {
            	String currentURL = webView.currentURL();
            	// When logged in, the common params are merged into the map from parseFragmentMap,
            	// overwriting equal keys; when logged out, token, csrfToken and cookieInfo are
            	// removed, so the rebuilt URL carries none of them.
            	HashMap<String, Object> map = UrlUtils.parseFragmentMap(currentURL, true);
            	
            	String url;
                UserSession us = UserSession.getInstance();
                if(us.isLoggedIn()) {
                    // 已登录时加入公共参数
                    HashMap<String, Object> map2 = Navigator.getInstance().buildCommonParams();
                    for (String key : map2.keySet()) {
                    	map.put(key, map2.get(key));
                    }
                    url = UrlUtils.applyParams(currentURL, null, map);
                    
                } else {
            		map.remove("token");
            		map.remove("csrfToken");
            		map.remove("cookieInfo");
                    url = UrlUtils.applyParams(currentURL, null, map);
                }

                webView.loadUrl(url);
                webView.reload();
            }
    	}
    }
    
    private void readUrlArgument() {
    	Bundle bundle = getArguments();
        if(bundle != null) {
            // The _url fragment argument wins; the hosting activity's intent extra of the same
            // name is used only when the argument is missing, and startUrl stays null without an
            // activity.
            startUrl = bundle.getString("_url");
        }
        
        if ( startUrl == null ) {
        	Activity activity = getActivity();
        	if ( activity != null ) {
        		startUrl = activity.getIntent().getStringExtra("_url");
        	}
        }
    }

    private void applyTheme(){
    	applyIndexColors();
    }
    
    private void applyIndexColors(){
    	String id = getIdentifier();
    	// Only the page identified as index, compared ignoring case, gets a white title background
    	// and black nav icons.
    	if(!TextUtils.isEmpty(id) && id.equalsIgnoreCase("index")){
    		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
    		setNavBarIcon(ResourceUtil.getColor(R.color.black_text));
    	}
    }
    
    void handleNotification(Intent intent) {
    	// The push payload is the intent's pushNotificationInfo string; nothing happens when the
    	// SFPush plugin is not loaded.
    	CordovaPlugin plugin = cordova.pluginManager.getPlugin("SFPush");
    	if ( plugin != null ) {
    		((SFPushPlugin) plugin).notifyReceived(intent.getStringExtra("pushNotificationInfo"));
    	}
    }



    public CordovaInterface getCordovaInterface() {
        return cordova;
    }
    
    @Override
    public View loadView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.web_layout_fragment, null);
        return root;
    }
    
    protected CordovaWebViewClient createWebViewClient(CordovaInterface intf, CordovaWebView webView) {
        // Below ICE_CREAM_SANDWICH a WebCordovaClient is used, otherwise a FragmentWebViewClient;
        // both receive this fragment.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new WebCordovaClient(this, intf, webView);
        } else {
            return new FragmentWebViewClient(this, intf, webView);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    	cordova.onActivityResult(requestCode, resultCode, data);
    }

    protected void onPageFinished(WebView view, String url) {
    	if ( refreshView != null ) {
			// Stops the refresh indicator and labels it with header_last_time followed by the
			// current time in the yyyy-MM-dd HH:mm format.
			refreshView.onRefreshComplete();
			String label = dateFormat.format(new Date());
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(ResourceUtil.getString(R.string.header_last_time) + label);
		}
    	
    	// For pages other than TAB_TWO, shareDescription becomes non-null inside addTopMenuBar, so
    	// the call happens only after their first finished load.
    	if (shareDescription == null) {
    		//页面首次加载时执行（异步）
        	addTopMenuBar();
        }
    }
    
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull reloads the current page, and onPageFinished ends the refresh indicator.
		webView.reload();
	}
    
    protected CordovaChromeClient createChromeClient(CordovaInterface intf, CordovaWebView webView) {
    	return new TitleChromeClient(this, intf, webView);
    }

    @Override
    public void onFirstViewCreated() {
    	WebNotificationReceiver notificationReceiver = new WebNotificationReceiver(this);
    	// One receiver handles login, logout and received-notification events, and onDestroyPage
    	// unregisters them all by owner.
    	EventBus.getInstance().register(this, "kNotificationUserLogined", notificationReceiver);
        EventBus.getInstance().register(this, "kNotificationUserLogouted", notificationReceiver);
        EventBus.getInstance().register(this, "receiveNotificationAction", notificationReceiver);
    	
        readUrlArgument();
        
        super.onFirstViewCreated();
        
        // The URL is read before super runs, and the page with identifier activity/871 has
        // pull-to-refresh turned off afterwards.
        if ("activity/871".equals(getIdentifier())) {
        	setRefreshDisabled(true);
        }
    }
    
    public void setRefreshDisabled(boolean value) {
		this.refreshDisabled = value;
		// Without a refresh view only the flag is stored for initViews; turning refresh back on
		// allows pulling from the start only.
		if ( refreshView != null ) {
			if ( value ) {
				refreshView.setMode(RefreshMode.DISABLED);
			} else {
				refreshView.setMode(RefreshMode.PULL_FROM_START);
			}
		}
	}
    
    /**
     * SFNavigation插件设置了左按钮回调时交由页面处理
     */
    @Override
    protected void onPostLoad() {
    	// When SFNavigation holds a left-button callback id, the page's callback gets the event
    	// instead of the default post-load handling; with no such plugin or an empty id, super
    	// runs.
    	CordovaPlugin plugin = cordova.pluginManager.getPlugin("SFNavigation");
    	if ( plugin != null && plugin instanceof SFNavigation ) {
    		SFNavigation sfn = (SFNavigation) plugin;
    		if ( !TextUtils.isEmpty(sfn.getLeftButtonCallbackId()) ) {
    			sfn.sendLeftButtonResult();
    		} else {
    			super.onPostLoad();
    		}
    	} else {
    		super.onPostLoad();
    	}
    }
    
    @Override
    public void onResumePage() {
    	super.onResumePage();

    	// Cordova resume and the pending rebuild run only when the page still counts as resumed
    	// after super.
    	if ( isPageResumed() ) {
    		cordova.handleResume(isPageResumed());
    		addSearchButton();
    	}
    }

    @Override
    public void onPausePage() {
        super.onPausePage();
        cordova.handlePause();
    }

    @Override
    public void onDestroyPage() {
    	super.onDestroyPage();
    	cordova.handleDestroy();
    	EventBus.getInstance().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        refreshView = (PullToRefreshWebView) findViewById2(R.id.refresh_webview);
        
        if ( refreshDisabled ) {
        	refreshView.setMode(RefreshMode.DISABLED);
        }
		
        webView = (CordovaWebView) refreshView.getRefreshableView();
        
        // The adaptor gets both clients, the bridge and this fragment as provider before the start
        // URL is loaded.
        cordova = new CordovaAdaptor(webView);
        cordova.setWebViewClient(createWebViewClient(cordova, webView));
        cordova.setWebChromeClient(createChromeClient(cordova, webView));
        cordova.setBridge(new CordovaBridge(cordova));
        cordova.setProvider(this);
        
        refreshView.setOnRefreshListener(new WebRefreshListener(this));
        
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        }

        // The fillPageDescription interface used by the injected share scripts is added only on
        // API 17 and later; on older versions those scripts fail inside their try block and are
        // ignored.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            ((WebView)refreshView.getRefreshableView()).addJavascriptInterface(new ShareDescriptionCallback(this), "fillPageDescription");
        }
        
        applyTheme();
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView intf, String url) {
    	// Returning false lets the web view load every URL itself, leaving special cases to
    	// specialOverrideUrlLoading.
    	return false;
    }
    
    @Override
    public SpecialOverride specialOverrideUrlLoading(WebView intf, String url) {
    	// Null for every page except activity/871, which gets a special result: a link back to the
    	// same identifier sets should and goes back, file: or c: links set should and show the
    	// not-found toast, and any other URL keeps should false.
    	SpecialOverride result = null;
		String id = getIdentifier();
		if ("activity/871".equals(id)) {
			result = new SpecialOverride();
			result.isSpecial = true;
    		String id2 = Navigator.getInstance().getIdentifier(url);
    		if ("activity/871".equals(id2)) {
    			result.should = true;
    			goBack();
    		} else {
        		if ( url.startsWith("file:") || url.startsWith("c:") ) {
            		result.should = true;
            		AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.not_found_file));
        		} else {
        			result.should = false;
        		}
    		}
    	}
    	return result;
    }


	@Override
	protected void onLoadData() {
		String title = null;
		// The title is shareTitle when set, else the nav bar title; the search page always uses
		// its fixed sharing string as both title and description.
		if (TextUtils.isEmpty(shareTitle)) {
			title = getNavBar().getTitle();
		} else {
			title = shareTitle;
		}
		if("search".equals(getIdentifier())){
			shareTitle = ResourceUtil.getString(R.string.search_sharing_title);
			shareDescription = ResourceUtil.getString(R.string.search_sharing_title);
			title = shareTitle;
		}
		// No popup is shown without a title; an empty description falls back to the title and an
		// empty icon becomes null.
		if (!TextUtils.isEmpty(title)) {
			ShareInfo share = new ShareInfo();
			share.shareContent = TextUtils.isEmpty(shareDescription) ? title : shareDescription;
			share.shareTitle = title;
			share.shareUrl = TextUtils.isEmpty(shareIcon) ? null : shareIcon;
			share.shareImage = webView.currentURL();
			
			SocialShareManager.getInstance().showSharePopup(getActivity(), share);
		}
	}
    
}
