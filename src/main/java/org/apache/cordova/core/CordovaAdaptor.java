/*
 * Adapts a CordovaWebView to the CordovaInterface that plugins call. The constructor captures the
 * main thread and a main-looper Handler, then wires a PluginManager, CordovaBridge and
 * CordovaResourceApi from the shared Config into the view and applies WebView settings. After
 * that, outside callers drive it: handleResume, handlePause and handleDestroy move activityState
 * and forward lifecycle events to the view, while invokeJs and onReceivedError route their work
 * through runOnUIThread. URL-loading decisions go first to an attached SFHTBridge and then to a
 * provider. Only one plugin at a time waits for an activity result, and a newer request cancels
 * the older one.
 */
package org.apache.cordova.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.App;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterface.CordovaProviderInterface;
import org.apache.cordova.CordovaInterface.SpecialOverride;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.LOG;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginManager;
import org.apache.cordova.Whitelist;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work that touches the view must run on the main thread, and runOnUIThread is the single funnel
 * for it: a Runnable from any other thread is posted instead of being run inline.
 */
public final class CordovaAdaptor implements CordovaInterface {

    private HashSet boundKeyCodes = new HashSet();

    String loadedUrl;
    CordovaWebView _webView;
    CordovaBridge bridge;
    /**
     * Optional object exposed to page script as sfhtandroidbridge; when it is set it takes
     * precedence over _provider in shouldOverrideUrlLoading.
     */
    private SFHTBridge _bridge;
    /**
     * Captured once in the constructor; runOnUIThread compares the current thread against it by
     * identity.
     */
    private Thread UIThread;
    private Handler mainHandler;
    /**
     * Set by handleResume and cleared by handlePause and handleDestroy; setLoadingStatus shows the
     * loading indicator only while this is true, but it hides the indicator whatever this is.
     */
    private boolean isViewVisible;
    // Plugin to call when activity result is received
    private CordovaPlugin activityResultCallback;
    private App appPlugin;
    private CordovaChromeClient chromeClient;
    private CordovaInterface cordova;
    private CordovaInterface.CordovaProviderInterface _provider;
    private CordovaWebViewClient viewClient;
    private BroadcastReceiver receiver;
    private boolean paused;
    /**
     * Holds the last state passed to setLoadingStatus, so repeated calls with the same value do
     * nothing.
     */
    private boolean isLoadingWebView;


    /** The whitelist **/
    private Whitelist internalWhitelist;
    private Whitelist externalWhitelist;
    private CordovaPreferences preferences;


    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    public PluginManager pluginManager;
    private CordovaResourceApi resourceApi;

    int loadUrlTimeout = 0;

    /** ms timestamp of last received menu event */
    private long lastMenuEventTime = 0;

    /** Executor service to run background & UI tasks on. */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private int activityState = 0;  // 0=starting, 1=running (after 1st resume), 2=shutting down
    private static int ACTIVITY_STARTING = 0;
    private static int ACTIVITY_RUNNING = 1;
    private static int ACTIVITY_EXITING = 2;

    /**
     * Request code reported to a plugin that is replaced in setActivityResultCallback.
     */
    private int activityResultRequestCode;
    private boolean activityResultKeepRunning;

    /**
     * Must be constructed where touching the view is allowed, because initContainer configures the
     * WebView before the constructor returns.
     */
    public CordovaAdaptor(CordovaWebView view) {
        _webView = view;
        // Keeping the main looper's thread lets runOnUIThread choose between running a task inline
        // and posting it.
        UIThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());
        initContainer();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableRemoteDebugging() {
        // A failure here is only logged, so setup continues without remote debugging.
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        catch (IllegalArgumentException e) {
            DebugLog.logWarnTagged("cordova", "You have one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ");
            e.printStackTrace();
        }
    }

    private void exposeJsInterface() {
        // API 17 is the cutoff because on older WebViews script can reach every public method of
        // an added object, not only annotated ones.
        if (Build.VERSION.SDK_INT < 17) {
            DebugLog.logWarnTagged("cordova", "Disabled addJavascriptInterface() bridge since Android version is old.");
        } else {
            _webView.addJavascriptInterface(new ExposedJsApi(bridge), "_cordovaNative");
        }
    }

    /**
     * Order matters here: pluginManager must exist before bridge and resourceApi are built from
     * it, and the App and SFCError services are registered and the view is given every
     * collaborator through adaptor before pluginManager.init() runs. exposeJsInterface comes last
     * because it needs bridge.
     */
    private void initContainer() {

        if (Config.shareInstance().getPreferences().getBoolean("DisallowOverscroll", false)) {
            _webView.setOverScrollMode(CordovaWebView.OVER_SCROLL_NEVER);
        }

        if(chromeClient != null) {
            _webView.setWebChromeClient(chromeClient);
        }

        if(viewClient != null) {
            _webView.setWebViewClient(viewClient);
        }

        // Plugin entries come from the shared Config singleton, as do the whitelists and
        // preferences passed to the view below.
        pluginManager = new PluginManager(_webView, this, Config.shareInstance().getPluginEntries());
        bridge = new CordovaBridge(pluginManager, new NativeToJsMessageQueue(_webView, this), ResourceUtil.getPackageName());
        resourceApi = new CordovaResourceApi(ResourceUtil.getContext(), pluginManager);

        pluginManager.addService("App", "org.apache.cordova.App");
        pluginManager.addService("SFCError", "com.alrarix.app.plugins.SFCError");

        _webView.adaptor(this, Config.shareInstance().getPluginEntries(), Config.shareInstance().getInternalWhitelist(),
                Config.shareInstance().getExternalWhitelist(), Config.shareInstance().getPreferences(), pluginManager, bridge, resourceApi);

        pluginManager.init();

        initWebViewSettings();

        exposeJsInterface();
    }

    private void initWebViewSettings() {

        // Scale 0 lets the WebView choose its default scale.
        _webView.setInitialScale(0);
        _webView.setVerticalScrollBarEnabled(false);
        _webView.requestFocusFromTouch();

        final WebSettings settings = _webView.getSettings();

        // Render in software
        _webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Enable Third-party cookies for Lollipop and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(_webView, true);
        }

        // Turn on NavDump for old HTC devices, where the method exists
        try {
            Method gingerbread_getMethod =  WebSettings.class.getMethod("setNavDump", boolean.class);
            String manufacturer = android.os.Build.MANUFACTURER;
            DebugLog.logWarnTagged("cordova", "CordovaWebView is running on device made by: " + manufacturer);
            // The reflective call is made only below API 11 on HTC devices. Where setNavDump does
            // not exist, the lookup above already throws NoSuchMethodException, which the first
            // catch logs.
            if(android.os.Build.VERSION.SDK_INT < 11 && manufacturer.contains("HTC")) {
                gingerbread_getMethod.invoke(settings, true);
            }
        } catch (NoSuchMethodException e) {
            DebugLog.logWarnTagged("cordova", "We are on a modern version of Android, we will deprecate HTC 2.3 devices in 2.8");
        } catch (IllegalArgumentException e) {
            DebugLog.logWarnTagged("cordova", "Doing the NavDump failed with bad arguments");
        } catch (IllegalAccessException e) {
            DebugLog.logWarnTagged("cordova", "This should never happen: IllegalAccessException means this isn't Android anymore");
        } catch (InvocationTargetException e) {
            DebugLog.logWarnTagged("cordova", "This should never happen: InvocationTargetException means this isn't Android anymore.");
        }

        // We don't save any form data in the application
        settings.setSaveFormData(false);
        settings.setSavePassword(false);

        // Newer-API calls sit in nested holder classes and are reached only after a version check,
        // so they run only on devices that have those methods.
        if (Build.VERSION.SDK_INT >= 16) {
            Level16Apis.enableUniversalAccess(settings);
        }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Level17Apis.setMediaPlaybackRequiresUserGesture(settings, false);
            }

        // One private app directory backs the database, geolocation database and app cache paths
        // set below.
        String databasePath = ResourceUtil.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);

        // Remote debugging depends on the debuggable flag in the application info, so a build
        // without that flag never enables it here.
        boolean debug = (ResourceUtil.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Enable remote debugging for 4.4+
            enableRemoteDebugging();
        }

        settings.setGeolocationDatabasePath(databasePath);

        settings.setDomStorageEnabled(true);

        // Enable location
        settings.setGeolocationEnabled(true);

        // 5 * 1048576 = 5,242,880 bytes, i.e. 5 MB.
        settings.setAppCacheMaxSize(5 * 1048576);
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);

        settings.getUserAgentString();

        // Read the user agent again when the configuration changes
        EventBus.getInstance().register(this, "android.intent.action.CONFIGURATION_CHANGED", new ActionReceiver<CordovaAdaptor>() {

            @Override
            public void onReceive(CordovaAdaptor adaptor, Context context, Intent intent) {

                adaptor.webView().getSettings().getUserAgentString();
            }

        });
    }

    @Override
    public Activity getActivity() {
        /** The Activity associated with this WebView. */
        return _webView != null ? (Activity)_webView.getContext() : null;
    }

    @Override
    public CordovaPlugin getPlugin(String id) {
        // Returns null instead of throwing when no plugin manager is set.
        return this.pluginManager == null?null:this.pluginManager.getPlugin(id);
    }



    @Override
    public ExecutorService getThreadPool() {
        return this.threadPool;
    }

    @Override
    public WebView getWebView() {
        return this._webView;
    }


    /**
     * With a view present, destroy handling is delegated to it and activityState is left
     * unchanged; only without a view is the state set to exiting here.
     */
    public void handleDestroy() {
        DebugLog.logWarnTagged("cordova", "CordovaActivity.onDestroy()");

        isViewVisible = false;

        if (this._webView != null) {
            this._webView.handleDestroy();
        } else {
            this.activityState = ACTIVITY_EXITING;
        }

        EventBus.getInstance().unregister(this);
    }

    public void handlePause() {
        DebugLog.logWarnTagged("cordova", "Paused the application!");

        isViewVisible = false;

        // Don't process pause if shutting down, since onDestroy() will be called
        if (this.activityState == ACTIVITY_EXITING) {
            return;
        }

        if (this.activityState == ACTIVITY_STARTING) {
            this.activityState = ACTIVITY_STARTING;
            return;
        }

        // A pause while running drops the state back to starting, so the next handleResume
        // forwards a resume to the view again.
        this.activityState = ACTIVITY_STARTING;
        // Send pause event to JavaScript
        if (_webView != null) {
            _webView.handlePause(true);
        }
    }

    /**
     * A resume reaches the view only when the state is not already running. For example, starting
     * becomes running and is forwarded, exiting stays exiting but is still forwarded, and a second
     * resume while running does nothing.
     */
    public void handleResume(boolean isViewVisible) {
        this.isViewVisible = isViewVisible;
        if (isLoadingWebView) {
        }

        if (this.activityState != ACTIVITY_RUNNING) {
            if (this.activityState == ACTIVITY_STARTING) {
                this.activityState = ACTIVITY_RUNNING;
            }

            if (this._webView != null) {
                // getActivity returns null only when _webView is null, which the check above rules
                // out.
                this.getActivity().getWindow().getDecorView().requestFocus();
                _webView.handleResume(true, true);
            }
        }
    }

    @Override
    public void invokeJs(final String js) {
        // Null or empty scripts are ignored.
        if (!TextUtils.isEmpty(js)) {
            this.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The script is wrapped so its errors are swallowed; for example, js = "a()"
                    // loads javascript:try{a()}catch(e){}.
                    String whole_url = "javascript:try{" + js + "}catch(e){}";
                    _webView.loadUrl(whole_url);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.d("", "Incoming Result. Request code = " + requestCode);
        // The callback is cleared before dispatch, so each result is delivered at most once and a
        // plugin that starts a new request from its handler can register again.
        CordovaPlugin callback = this.activityResultCallback;
        this.activityResultCallback = null;
        if (callback != null) {
            LOG.d("", "We have a callback to send this result to");
            callback.onActivityResult(requestCode, resultCode, data);
        } else {
            LOG.w("", "Got an activity result, but no plugin was registered to receive it.");
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // For onReceivedError, data must be a JSONObject with errorCode, description and url. A
        // missing key is caught and only printed; a value of any other type throws
        // ClassCastException.
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("exit".equals(id)) {
        }
        // Returns null for every id.
        return null;

    }

    public void onReceivedError(final int errorCode, final String message, final String url) {
        final CordovaAdaptor me = this;
        final WebView view = this.webView();


        final String errorUrl = Config.shareInstance().getPreferences().getString("errorUrl", (String) null);

        if (errorUrl != null && (errorUrl.startsWith("file://") || Config.shareInstance().getInternalWhitelist().isUrlWhiteListed(errorUrl))) {
            // Load URL on UI thread
            if(!url.equals(errorUrl)) {
                me.runOnUIThread(new Runnable() {
                    public void run() {
                        // History is cleared so back navigation does not return to the failed
                        // page.
                        view.clearHistory();
                        view.loadUrl(errorUrl);
                    }
                });
            }
        }
    }

    @Override
    public final void runOnUIThread(final Runnable e) {
        // Off the main thread the task is posted and runs later; on the main thread it runs before
        // this method returns. In both cases a Throwable from the task is logged and not rethrown.
        if (Thread.currentThread() != this.UIThread) {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        e.run();
                    } catch (Throwable throwable) {
                        DebugLog.logException(throwable);
                    }

                }
            });
        } else {
            try {
                e.run();
            } catch (Throwable throwable) {
                DebugLog.logException(throwable);
            }
        }

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // A plugin still waiting is told its request ended, with result code 0 and null data,
        // before the new plugin replaces it.
        if(this.activityResultCallback != null) {
            this.activityResultCallback.onActivityResult(this.activityResultRequestCode, 0, (Intent)null);
        }

        this.activityResultCallback = plugin;
    }

    public void setBridge(SFHTBridge bridge) {
        // Passing the current instance does nothing; otherwise the old interface name is removed
        // before a new object is added under the same name.
        if (_bridge != bridge) {

            if (_bridge != null) {
                _webView.removeJavascriptInterface("sfhtandroidbridge");
            }

            _bridge = bridge;

            // Below API 17 the bridge is stored and used for URL decisions but is not exposed to
            // script.
            if (bridge != null && Build.VERSION.SDK_INT >= 17) {
                _webView.addJavascriptInterface(bridge, "sfhtandroidbridge");
            }
        }
    }

    @Override
    public void setLoadingStatus(boolean loading, String status) {
        // Only a change of state has an effect: showing the indicator also needs the view visible,
        // while hiding always runs.
        if(loading != this.isLoadingWebView) {
            this.isLoadingWebView = loading;

            if(loading) {
                if(this.isViewVisible) {
                    LoadingHelper.showLoading(this.getActivity());
                }
            } else {
                LoadingHelper.hideLoading(this.getActivity());
            }
        }
    }

    public void setProvider(CordovaInterface.CordovaProviderInterface provider) {
        _provider = provider;
    }


    public void setWebChromeClient(CordovaChromeClient client) {
        this.chromeClient = client;

        if(this.chromeClient != null) {
            _webView.setWebChromeClient(this.chromeClient);
        }
    }

    public void setWebViewClient(CordovaWebViewClient client) {
        this.viewClient = client;

        if(this.viewClient != null) {
            _webView.setWebViewClient(this.viewClient);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Precedence is _bridge, then _provider, then false.
        return _bridge != null ? _bridge.shouldOverrideUrlLoading(view, url) :
                (_provider != null ? _provider.shouldOverrideUrlLoading(view, url) : false);
    }

    @Override
    public CordovaInterface.SpecialOverride specialOverrideUrlLoading(WebView view, String url) {
        return _provider != null ? _provider.specialOverrideUrlLoading(view, url) : null;
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        // Registering first means an earlier waiting plugin is cancelled even if this launch
        // fails.
        setActivityResultCallback(plugin);

        try {
            Activity activity = this.getActivity();
            // Without an Activity nothing is started, yet the plugin stays registered.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }

        } catch (RuntimeException e) {
            // On a launch exception the registration is undone before rethrowing, so no plugin is
            // left waiting for a result.
            activityResultCallback = null;
            throw e;
        }
    }

    public WebView webView() {
        return _webView;
    }

    @TargetApi(16)
    static final class Level16Apis {
        private Level16Apis() {
        }

        static void enableUniversalAccess(WebSettings settings) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
    }

    @TargetApi(17)
    static final class Level17Apis {
        private Level17Apis() {
        }

        static void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean required) {
            settings.setMediaPlaybackRequiresUserGesture(required);
        }
    }
}
