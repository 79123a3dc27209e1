/*
 * Routes navigation requests to native screens, fragment host activities, bundled local HTML or
 * remote web pages. The route table comes from an XML view map that initialize reads into viewMap
 * and pathKeys, and every lookup reads that table, so initialize must finish before any open or
 * lookup call. Identifier and URL entry points all funnel into openUrl. openUrl resolves the
 * identifier, checks the URL whitelist and the login requirement, then dispatches by the template
 * code to navigateNative, openLocalH5 or openWebView. Those three end in startTarget and
 * buildIntent. The fragment helpers build a Bundle with buildArguments and create the mapped class
 * reflectively.
 */
package com.alrarix.m.app.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Xml;
import android.webkit.WebView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.NativeActivity;
import com.alrarix.m.app.base.WebActivity;
import com.alrarix.m.app.base.WebFragment;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.ConfigManager;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UrlTemplate;
import com.alrarix.m.app.entity.ToggleState;
import com.alrarix.m.app.entity.TabType;
import com.alrarix.m.app.modules.splash.HybridModuleManager;
import com.alrarix.app.plugins.PluginHelper;
import com.alrarix.m.app.utils.WebUrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Process-wide singleton reached through getInstance. Its route table is filled once by initialize
 * and only read after that.
 */
public class Navigator
{
    /**
     * Set only by initialize. A non-null value marks the table as loaded, so a second initialize
     * call returns false and never reloads the map.
     */
    private Application application;
    /**
     * Maps a lowercased identifier to its UrlTemplate. It is replaced wholesale on each
     * parseViewMap run and stays null until the first load.
     */
    private HashMap     viewMap;
    /**
     * Holds the name of every template that declares a placeholder. getIdentifier uses it so that
     * a numeric last path segment resolves to the segment before it.
     */
    private Set         pathKeys;
    
    /**
     * Private so that instances come only from createInstance through getInstance.
     */
    private Navigator()
    {
        return;
    }
    
    /**
     * Turns a route into an explicit Intent. params become extras, the template picks the target
     * class, and a fragment class is swapped for the activity that hosts it. identifier and the
     * template extra are always attached, as empty strings when absent.
     */
    private Intent buildIntent(Context context, String identifier, UrlTemplate urlTemplate, HashMap params)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        
        Set keySet = params.keySet();
        Iterator iterator = keySet.iterator();
        String key;
        while(iterator.hasNext())
        {
            key = (String)iterator.next();
            Object value = params.get(key);
            // Only Serializable values survive as extras. Strings, boxed numbers and Booleans
            // pass, while any other object in params is dropped without notice.
            if(value instanceof Serializable)
            {
                intent.putExtra(key, (Serializable)value);
            }
        }

        Class targetClass = null;
        if(null != urlTemplate)
        {
            // TAB_ALL marks a native route that names its own class. Every other code is rendered
            // by WebFragment.
            if(urlTemplate.getCode() == TabType.TAB_ALL)
            {
                targetClass = urlTemplate.getTargetClass();
            }
            else
            {
                targetClass = WebFragment.class;
            }
        }
        // Covers both an unmapped identifier and a mapped item whose className attribute was
        // empty, which leaves the template's class null.
        if(null == targetClass)
        {
            targetClass = WebFragment.class;
        }
        
        // A fragment cannot be started directly, so the class travels in the "fragment" extra and
        // a host activity is started instead. A WebFragment subclass goes to WebActivity and any
        // other BaseFragment goes to NativeActivity. A class that is not a fragment is started as
        // it is.
        boolean isFragment = BaseFragment.class.isAssignableFrom(targetClass);
        if(isFragment)
        {
            intent.putExtra("fragment", targetClass);
            isFragment = WebFragment.class.isAssignableFrom(targetClass);
            targetClass = (isFragment) ? (WebActivity.class) : (NativeActivity.class);
        }

        {
            if(null != urlTemplate)
            {
                // The "_desc" extra carries the template extra, as an empty string when the
                // template has none.
                intent.putExtra("_desc", StringUtil.nullToEmpty(urlTemplate.getExtra()));
            }
            
            intent.putExtra("identifier", StringUtil.nullToEmpty(identifier));
            intent.setClass(context, targetClass);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the Application. Without the flag, startActivity
            // throws.
            if(null != context && !(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }
    
    /**
     * Lazy singleton with double-checked creation. The unlocked check serves the common case, and
     * the second check inside the lock stops two racing threads from each creating an instance.
     */
    public static Navigator getInstance()
    {
        if(null != instance)
        {
            return instance;
        }
        
        synchronized(Navigator.class)
        {
            if(null != instance)
            {
                return instance;
            }
            instance = Navigator.createInstance();
            return instance;
        }
    }
    
    // Turns a relative path into an absolute url on the default host
    public static String resolveUrl(String url)
    {
        // A null or empty input gives "". Any string containing "http" anywhere is returned
        // unchanged. "cart.html" and "/cart.html" both become getBaseUrl() + "/cart.html", because
        // the slash is added only when it is missing.
        if(TextUtils.isEmpty(url))
        {
            url = "";
        }
        else if(!url.contains("http"))
        {
            if(url.startsWith("/"))
            {
                url = getBaseUrl() + url;
            }
            else
            {
                url = getBaseUrl() + "/" + url;
            }
        }
        return url;
    }
    
    /**
     * Builds the remote URL for a route. With a template, the pattern is filled in, the query of
     * url is carried over, and the result goes through UrlUtils.applyParams. Without a template,
     * url is used as it is. Returns null when nothing usable comes out, and callers treat null or
     * empty as "could not open".
     */
    private String buildWebUrl(String identifier, UrlTemplate urlTemplate, String url, HashMap params)
    {
        String resultUrl = null;
        String webUrl = "";
        if(null != urlTemplate)
        {
            try
            {
                String placeholder = urlTemplate.getPlaceholder();
                if(null != placeholder)
                {
                    // The placeholder value comes first from the last path segment of url. For
                    // identifier "detail" and a url ending "/detail/42.html", the segment is "42".
                    // Only when the URL gives nothing is the value looked up in params under the
                    // placeholder name.
                    webUrl = getUrlSegment(url, identifier);

                    if(webUrl == null || webUrl.length() == 0)
                    {
                        Object temp = params.get(placeholder);
                        if(null != temp)
                        {
                            webUrl = temp.toString();
                        }
                    }
                    // The pattern is expected to hold one string conversion. A null value is
                    // formatted as "", so the pattern still yields a URL with an empty slot.
                    webUrl = String.format(urlTemplate.getPattern(), StringUtil.nullToEmpty(webUrl));
                }
                else
                {
                    webUrl = urlTemplate.getPattern();
                }
            }
            catch(Throwable throwable)
            {
                DebugLog.logException(throwable);
                webUrl = url;
            }
            
            // The incoming URL's query parameters are re-applied on top of the template URL, so
            // caller-supplied query values are not lost when the pattern replaces the path.
            if(!TextUtils.isEmpty(url))
            {
                HashMap queryMap = UrlUtils.getQueryMap(url);
                webUrl = UrlUtils.buildUrlWithParams(webUrl, queryMap);
            }
        }
        else
        {
            webUrl = url;
        }

        if(!TextUtils.isEmpty(webUrl))
        {
            HashMap reservedParams = null;
            // This branch runs only for calls without a url, which come from openIdentifier,
            // buildArguments and createIntent. The copy has the seven common keys removed, so
            // applyParams receives them only through the full params map, its third argument.
            if(null == url && null != params)
            {
                reservedParams = new HashMap(params);
                
                reservedParams.remove("platform");
                reservedParams.remove("token");
                reservedParams.remove("csrfToken");
                reservedParams.remove("version");
                reservedParams.remove("deviceId");
                reservedParams.remove("appId");
                reservedParams.remove("cookieInfo");
            }
            
            String clientUrl = UrlUtils.applyParams(webUrl, reservedParams, params);
            if(!TextUtils.isEmpty(clientUrl))
            {
                resultUrl = clientUrl;
            }
        }
        return resultUrl;
    }

    private String buildLocalUrl(String identifier, UrlTemplate urlTemplate, HashMap params)
    {
        String localUrl = null;
        String filename = urlTemplate.getDescription();
        if(null == filename)
        {
            filename = identifier + ".html";
        }
        String path = HybridModuleManager.getInstance().getH5FilePath(filename);
        if(path == null)
        {
            localUrl = null;
        }
        else
        {
            localUrl = "file://" + path;
            
            HashMap reservedParams = null;
            if(null != params)
            {
                reservedParams = new HashMap(params);
                
                reservedParams.remove("platform");
                reservedParams.remove("token");
                reservedParams.remove("csrfToken");
                reservedParams.remove("version");
                reservedParams.remove("deviceId");
                reservedParams.remove("appId");
                reservedParams.remove("cookieInfo");
            }
            
            // With null params the bare file URL is returned, with no query added.
            if(null != params)
            {
                localUrl = UrlUtils.applyParams(localUrl, reservedParams, params);
            }
        }
        return localUrl;
    }

    /**
     * Extracts the placeholder value that a URL carries in its last path segment. The segment is
     * lowercased and cut at the first ".html". For "/Detail/42.html" with identifier "detail" the
     * result is "42". For "/detail.html" the segment equals the identifier, so it names the page
     * rather than a value, and "" is returned.
     */
    private String getUrlSegment(String url, String identifier)
    {
        if(TextUtils.isEmpty(url))
        {
            return "";
        }
        
        Uri uri = Uri.parse(url);
        String segment = uri.getLastPathSegment();
        if(null == segment)
        {
            return "";
        }
        
        segment = segment.toLowerCase();
        if(segment.contains(".html"))
        {
            segment = segment.substring(0, segment.indexOf(".html"));
        }
        
        if(!TextUtils.isEmpty(identifier) && identifier.equals(segment))
        {
            return "";
        }

        return StringUtil.nullToEmpty(segment);
    }
    
    /**
     * Returns a map that is empty or holds one entry, placeholder → value. The value is taken from
     * the URL's last segment first and from params second. params must be non-null whenever a
     * placeholder is set and the URL gives no segment.
     */
    private HashMap buildParamMap(String url, String identifier, String placeholder, HashMap params)
    {
        HashMap pathParams = new HashMap();
        if(!TextUtils.isEmpty(placeholder))
        {
            String segment = getUrlSegment(url, identifier);
            if(TextUtils.isEmpty(segment))
            {
                Object temp = params.get(placeholder);
                if(null != temp)
                {
                    segment = temp.toString();
                }
            }
            
            if(!TextUtils.isEmpty(segment))
            {
                pathParams.put(placeholder, segment);
            }
        }
        return pathParams;
    }
    
    /**
     * Rebuilds viewMap and pathKeys from the parser, replacing any earlier table. Events use the
     * XmlPullParser constants: 2 is START_TAG and 1 is END_DOCUMENT. event starts at -1 so that
     * the first pass only advances the parser.
     */
    private void parseViewMap(XmlPullParser xmlPullParser)
    {
        viewMap = new HashMap();
        pathKeys = new HashSet();
        
        int event = -1;
        String identifier;
        String className;
        String webUrl;
        String type;
        String description;
        String localFilePath;
        String role;
        
        while(event != 1)
        {
            if(event == 2 && xmlPullParser.getName().equals("item"))
            {
                identifier = xmlPullParser.getAttributeValue(null, "identifier");
                if(null != identifier)
                {
                    // Identifiers are stored lowercased because getIdentifier lowercases the URL
                    // segments it resolves. An item without an identifier attribute is stored
                    // under a null key.
                    identifier = identifier.toLowerCase();
                }
                className = xmlPullParser.getAttributeValue(null, "className");
                webUrl = xmlPullParser.getAttributeValue(null, "webUrl");
                localFilePath = xmlPullParser.getAttributeValue(null, "filePath");
                type = xmlPullParser.getAttributeValue(null, "type");
                description = xmlPullParser.getAttributeValue(null, "description");
                role = xmlPullParser.getAttributeValue(null, "role");

                Class targetClass = null;
                boolean resolved = true;
                // An empty or absent className leaves targetClass null, and buildIntent later
                // treats that as WebFragment.
                if(null != className && className.length() > 0)
                {
                    try
                    {
                        targetClass = Class.forName(className);
                    }
                    catch(Throwable throwable)
                    {
                        DebugLog.logException(throwable);
                        // skip this item, the parser still moves on below
                        resolved = false;
                    }
                }
               
                // A class name that fails to load drops only that item. type must be a decimal
                // integer, while a missing role defaults to 0.
                if(resolved)
                {
                    UrlTemplate template = new UrlTemplate(identifier, targetClass, webUrl, localFilePath, Integer.parseInt(type), description, (role == null) ? 0 : Integer.parseInt(role));
                    if(!TextUtils.isEmpty(template.getPlaceholder()))
                    {
                        pathKeys.add(template.getName());
                    }
                    // A later item with the same identifier replaces the earlier one.
                    viewMap.put(identifier, template);
                }
            }
            
            try
            {
                // A malformed document stops the parse early. Items read before the error stay in
                // the new map.
                event = xmlPullParser.next();
            }
            catch(XmlPullParserException exception)
            {
                exception.printStackTrace();
                return;
            }
            catch(IOException exception)
            {
                exception.printStackTrace();
                return;
            }
        }
    }
    
    /**
     * Opens by URL alone. No identifier or extra params are passed, so openUrl derives everything
     * from the URL.
     */
    private boolean navigateWebView(Context context, Fragment fragment, String url, WebView webView, int requestCode)
    {
        return openUrl(context, fragment, null, url, webView, requestCode, null);
    }
    
    /**
     * Prepares parameters for a native target. It merges the URL's fragment and query values, then
     * the caller's params, which override the URL, then the placeholder value. urlTemplate must be
     * non-null, which holds on the openUrl path because TAB_ALL is read from the template.
     */
    private boolean navigateNative(Context context, Fragment fragment, String identifier, UrlTemplate urlTemplate, String url, int requestCode, HashMap params)
    {
        HashMap urlParams = parseParams(url);
        if(null != params)
        {
            urlParams.putAll(params);
        }
        urlParams.putAll(buildParamMap(url, identifier, urlTemplate.getPlaceholder(), urlParams));

        startTarget(context, fragment, identifier, urlTemplate, urlParams, requestCode);
        DebugLog.logInfo("goto native 【" + identifier + "】");

        return true;
    }
    
    /**
     * Common last step for every route type. It either brings an already open page forward or
     * starts the intent built from urlParams. It always returns true once it reaches the start
     * call.
     */
    private boolean startTarget(Context context, Fragment fragment, String identifier, UrlTemplate urlTemplate, HashMap urlParams, int requestCode)
    {
        if(null != urlParams)
        {
            if(urlParams.containsKey("_retrospect"))
            {
                // The "_retrospect" value must be stored as a String such as "true". Only then
                // does an already open page with this identifier get raised instead of a second
                // copy being started.
                boolean retrospect = Boolean.parseBoolean((String)urlParams.get("_retrospect"));
                if(retrospect)
                {
                    ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
                    if(activityStackManager.isPageOpen(identifier))
                    {
                        activityStackManager.navigateToPage(identifier);
                        return true;
                    }
                }
            }
        }
        
        Intent intent = buildIntent(context, identifier, urlTemplate, urlParams);
        // When the index page is not in the stack, the stack is first returned to index. For
        // "index" or "maintab" that alone finishes the navigation, and the intent built above is
        // never started.
        if(!ActivityStackManager.getInstance().isPageOpen("index"))
        {
            ActivityStackManager.getInstance().returnToIndex();
            if("index".equals(identifier) || "maintab".equals(identifier))
            {
                return true;
            }
        }
        
        // A result is requested only for requestCode > 0 from a BaseActivity. When a fragment is
        // given, the result is delivered to that fragment. Otherwise a plain start is used and
        // requestCode is ignored.
        if(requestCode > 0 && (context instanceof BaseActivity))
        {
            if(null != fragment)
            {
                ((BaseActivity)context).startActivityFromFragment(fragment, intent, requestCode);
            }
            else
            {
                ((BaseActivity)context).startActivityForResult(intent, requestCode);
            }
        }
        else
        {
            context.startActivity(intent);
        }
        return true;
    }
    
    /**
     * Central dispatcher. The steps run in order: input check, whitelist, service URL, identifier
     * resolution, special pages, login gate, then dispatch by type or reload of the current
     * WebView. Returns true when the request was handled or deferred, false when it was rejected.
     */
    boolean openUrl(Context context, Fragment fragment, String identifier, String url, WebView webView, int requestCode, HashMap urlParams)
    {
        boolean called = false;
        
        // Rejects a missing context, and rejects a request that has neither an identifier nor a
        // URL with a host.
        if(null == context || (TextUtils.isEmpty(identifier) && !UrlUtils.hasHost(StringUtil.nullToEmpty(url).trim())))
        {
            called = false;
            return called;
        }
        
        // A host-bearing URL outside the whitelist is not routed. It is shown in the
        // "simplewebview" page, passed as "_url" together with an "alert" flag, and counts as
        // handled.
        if(UrlUtils.hasHost(url) && !Navigator.isWhitelisted(url))
        {
            called = true;
            HashMap params = new HashMap();
            params.put("_url", url);
            params.put("alert", true);
            openWithParams(context, "simplewebview", params);
            return called;
        }
        
        String originalUrl = url;
        url = StringUtil.nullToEmpty(url).trim();
        if(isServiceUrl(url))
        {
            called = true;
            return called;
        }
        
        boolean isNav = false;

        // For a URL with a host, the identifier resolved from the URL replaces the one passed in.
        // The only exception is when resolution yields the "NULL" sentinel and a caller identifier
        // exists, in which case the caller's value is kept.
        if(UrlUtils.hasHost(originalUrl))
        {
            String resolvedIdentifier = getIdentifier(url);
            if(("NULL".equals(resolvedIdentifier) && TextUtils.isEmpty(identifier)) || !"NULL".equals(resolvedIdentifier))
            {
                identifier = resolvedIdentifier;
            }
        }
        String destinationUrl = url;
        
        // A login URL is replaced by its "from" target. "/login.html?from=/cart.html" becomes
        // getBaseUrl() + "/cart.html", and the identifier is re-resolved from it. isNav forces the
        // login gate below for users who are not logged in.
        if("login".equals(identifier))
        {
            isNav = true;
            
            HashMap inputUrlParams = UrlUtils.getQueryMap(url);
            try
            {
                destinationUrl = (String)inputUrlParams.get("from");
                destinationUrl = resolveUrl(destinationUrl);
            }
            catch(Throwable throwable)
            {
                // A "from" value that is not a String lands here. A missing "from" does not throw:
                // resolveUrl turns null into "".
                destinationUrl = "";
                DebugLog.logWarn("此url存在问题，请检查url【" + url + "】是否正确");
            }

            identifier = getIdentifier(destinationUrl);
        }
        else if("index".equals(identifier) || "maintab".equals(identifier))
        {
            ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
            if(activityStackManager.isPageOpen(identifier))
            {
                activityStackManager.returnToIndex();
                return true;
            }
        }
        else if("center".equals(identifier))
        {
            ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
            if(activityStackManager.isPageOpen(identifier))
            {
                activityStackManager.navigateToCenter();
                return true;
            }
        }
        
        UrlTemplate urlTemplate = findConfig(identifier);
        // The route proceeds directly when it is not a login redirect and the template is absent
        // or not flagged STATE_ON, or whenever a user is logged in. A STATE_ON route opened while
        // logged out goes to the login flow in the else branch.
        if((!isNav && ((null == urlTemplate) || (urlTemplate.getFlags() != ToggleState.STATE_ON))) || UserSession.getInstance().isLoggedIn())
        {
            // When the given WebView already shows the destination, ignoring the fragment part,
            // the page is reloaded in place instead of opening a new screen.
            if(null == webView || !WebUrlUtil.isEqualToURLNoFragment(webView.getUrl(), destinationUrl))
            {
                // An unmapped identifier defaults to TAB_TWO, so unknown URLs open as remote web
                // pages.
                int targetType = TabType.TAB_TWO;
                if(null != urlTemplate)
                {
                    targetType = urlTemplate.getCode();
                }
                
                if(targetType == TabType.TAB_ALL)
                {
                    called = navigateNative(context, fragment, identifier, urlTemplate, destinationUrl, requestCode, urlParams);
                }
                else if(targetType == TabType.TAB_ONE)
                {
                    called = openLocalH5(context, identifier, urlTemplate, destinationUrl);
                }
                else
                {
                    called = openWebView(context, identifier, urlTemplate, destinationUrl);
                }
            }
            else
            {
                // The reload URL is rebuilt from the URL's fragment values with fresh common
                // params laid over them, so token and version reflect the current session.
                HashMap paramMap = buildCommonParams();
                HashMap urlParamMap = UrlUtils.parseFragmentMap(url, true);
                urlParamMap.putAll(paramMap);
                String refreshUrl = UrlUtils.applyParams(destinationUrl, null, urlParamMap);
                webView.loadUrl(refreshUrl);
                called = true;
                
                DebugLog.logInfo("webView url 【" + refreshUrl + "】重新reload");
            }
        }
        else
        {
            // A native route comes without a URL: after login the callback reopens it by its view URL.
            String reopenUrl = TextUtils.isEmpty(destinationUrl) ? UrlUtils.buildViewUrlWithParams(identifier, null) : destinationUrl;
            // Returns true at once while the real navigation waits for login. The callback keeps
            // the original fragment, WebView, requestCode and params, so the reopened route
            // behaves like the first attempt.
            LoginCallbackManager.getInstance().requireLogin(new UrlCallback(this, context, fragment, reopenUrl, webView, requestCode, urlParams), context);
            called = true;
        }
        return called;
    }

    /**
     * Opens a TAB_ONE route. It collects URL values, the placeholder value and common params,
     * builds the file URL, and then passes only "_url" to the host. No fragment or result code is
     * passed, so a result is never requested. Returns false when the local file is missing.
     */
    private boolean openLocalH5(Context context, String identifier, UrlTemplate urlTemplate, String url)
    {
        boolean called = false;

        HashMap urlParams = parseParams(url);

        urlParams.putAll(buildParamMap(url, identifier, urlTemplate.getPlaceholder(), urlParams));
        
        HashMap commonParams = buildCommonParams();
        urlParams.putAll(commonParams);
        
        String urlHandle = buildLocalUrl(identifier, urlTemplate, urlParams);
        if(!TextUtils.isEmpty(urlHandle))
        {
            // The map is cleared after the URL string is built. This way the intent carries only
            // "_url" and not every parameter a second time as extras.
            urlParams.clear();
            urlParams.put("_url", urlHandle);
            startTarget(context, null, identifier, urlTemplate, urlParams, 0);
            
            called = true;
            DebugLog.logInfo("goto localh5【" + urlHandle + "】");
        }
        return called;
    }
    
    /**
     * Holds the singleton. It is assigned only inside getInstance's synchronized block.
     */
    private static Navigator instance = null;
    
    /**
     * The scheme is fixed to http. This base is what resolveUrl and buildUrl prepend to relative
     * paths.
     */
    public static String getBaseUrl()
    {
        return "http://" + getHostName();
    }
    
    /**
     * Opens a route by identifier. A "_retrospect" request with an empty identifier pops the top
     * activity, acting as a back step. Otherwise a URL is built for the route type and passed to
     * openUrl together with the original params.
     */
    private boolean openIdentifier(Context context, Fragment fragment, String identifier, int requestCode, HashMap urlParams)
    {
        if(null != urlParams)
        {
            if(urlParams.containsKey("_retrospect"))
            {
                boolean retrospect = Boolean.parseBoolean((String)urlParams.get("_retrospect"));
                if(retrospect)
                {
                    ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
                    if(TextUtils.isEmpty(identifier))
                    {
                        activityStackManager.popTopActivity();
                        return true;
                        
                    }
                    else if(activityStackManager.isPageOpen(identifier))
                    {
                        activityStackManager.navigateToPage(identifier);
                        return true;
                    }
                }
            }
        }
        
        UrlTemplate urlTemplate = getConfig(identifier);

        int targetType = TabType.TAB_TWO;
        if(null != urlTemplate)
        {
            targetType = urlTemplate.getCode();
        }
        
        String url = "";

        // Native routes need no URL, because openUrl dispatches them by identifier and passes the
        // params directly.
        if(targetType == TabType.TAB_ALL)
        {
            url = "";
        }
        else if(targetType == TabType.TAB_ONE)
        {
            url = buildLocalUrl(identifier, urlTemplate, urlParams);
        }
        else
        {
            url = buildWebUrl(identifier, urlTemplate, null, urlParams);
        }

        return openUrl(context, fragment, identifier, url, null, requestCode, urlParams);
    }
    
    /**
     * Opens a TAB_TWO route or an unmapped URL in the web host. Unlike openLocalH5 the template
     * may be null, in which case the URL is used as it is with common params applied. Returns
     * false when buildWebUrl yields nothing.
     */
    private boolean openWebView(Context context, String identifier, UrlTemplate urlTemplate, String url)
    {
        boolean called = false;
        
        HashMap urlParams = parseParams(url);
        if(null != urlTemplate)
        {
            HashMap pathParams = buildParamMap(url, identifier, urlTemplate.getPlaceholder(), urlParams);
            urlParams.putAll(pathParams);
        }
        
        HashMap commonParams = buildCommonParams();
        urlParams.putAll(commonParams);

        String urlHandle = buildWebUrl(identifier, urlTemplate, url, urlParams);
        if(!TextUtils.isEmpty(urlHandle))
        {
            urlParams.clear();
            urlParams.put("_url", urlHandle);
            startTarget(context, null, identifier, urlTemplate, urlParams, 0);

            called = true;
            DebugLog.logInfo("goto webview【" + urlHandle + "】");
        }
        return called;
    }
    
    /**
     * Handles links from a Cordova page. file: links are refused and logged, returning false. tel:
     * links open the dialer with the number filled in, using ACTION_DIAL, which needs no call
     * permission. Every other scheme goes through openUrl with the Cordova view, so a link to the
     * page already shown reloads it.
     */
    private boolean handleUrlScheme(Context context, CordovaWebView webView, String url)
    {
        boolean called = false;

        if(!TextUtils.isEmpty(url))
        {
            Uri uri = Uri.parse(url);
            if(null != uri)
            {
                String scheme = uri.getScheme();
                if("file".equalsIgnoreCase(scheme))
                {
                    DebugLog.logWarn("访问" + url + "文件被禁止");
                }
                else if("tel".equalsIgnoreCase(scheme))
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                    called = true;
                }
                else if("sfht".equalsIgnoreCase(scheme))
                {
                    called = navigateWebView(context, null, url, webView, 0);
                }
                else
                {
                    called = navigateWebView(context, null, url, webView, 0);
                }
            }
        }
        return called;
    }
    
    /**
     * The fixed host behind getBaseUrl, and so behind every relative URL that resolveUrl or
     * buildUrl completes.
     */
    public static String getHostName()
    {
        return "m.shop.example";
    }

    /**
     * Only getInstance calls this, and only under its lock.
     */
    private static Navigator createInstance()
    {
        return new Navigator();
    }
    
    /**
     * Any exception while matching counts as not whitelisted. With the whitelist enabled, a URL
     * without a scheme or host makes getScheme() or getHost() return null, the toLowerCase call
     * throws, and the result is false.
     */
    public static boolean isWhitelisted(String url)
    {
        try
        {
            return matchesWhitelist(url);
        }
        catch(Throwable throwable)
        {
        }
        return false;
    }

    /**
     * Mirrors isWhitelisted but in the opposite direction: any exception while matching is
     * reported as blacklisted, returning true.
     */
    public static boolean isBlacklisted(String url)
    {
        try
        {
            return matchesBlacklist(url);
        }
        catch(Throwable throwable)
        {
        }
        return true;
    }

    /**
     * Returns true only for a URL whose scheme is sfht and whose host is service, both compared
     * case-insensitively, and only when the plugin handles it. Any other URL returns false without
     * reaching the plugin.
     */
    private boolean isServiceUrl(String url)
    {
        boolean called = false;
        if(null != url)
        {
            Uri uri = Uri.parse(url);
            if(null != uri)
            {
                String scheme = uri.getScheme();
                if(null != scheme)
                {
                    String host = uri.getHost();
                    if(null != host)
                    {
                        if("sfht".equalsIgnoreCase(scheme))
                        {
                            if("service".equalsIgnoreCase(host))
                            {
                                called = PluginHelper.getInstance().handleUrl(url);
                            }
                        }
                    }
                }
            }
        }
        return called;
    }
    
    /**
     * Merges a URL's fragment values and query values into one map. Query entries are copied last,
     * so they override fragment entries with the same key.
     */
    private HashMap parseParams(String url)
    {
        HashMap map = UrlUtils.getQueryMap(url);
        HashMap frag = UrlUtils.parseFragmentMap(url, true);
        for(Iterator iterator = map.keySet().iterator(); iterator.hasNext(); )
        {
            String key = (String)iterator.next();
            frag.put(key, map.get(key));
        }
        return frag;
    }
    
    /**
     * Builds fragment values plus the placeholder value for the URL's mapped identifier. Query
     * parameters are not included here.
     */
    private final HashMap buildIdentifierParams(String url)
    {
        HashMap params = UrlUtils.parseFragmentMap(url, true);
        String identifier = getIdentifier(url);
        UrlTemplate urlTemplate = getConfig(identifier);
        if(null != urlTemplate)
        {
            String placeholder = urlTemplate.getPlaceholder();
            if(!TextUtils.isEmpty(placeholder))
            {
                Map pathParams = buildParamMap(url, identifier, placeholder, params);
                params.putAll(pathParams);
            }
        }
        return params;
    }
    
    /**
     * With "weburlwhitelist" disabled (enable ≤ 0), every URL passes. Each rule needs a scheme
     * test, either schemeregular as a regex or scheme as an exact value; rules with neither are
     * skipped. The host test is hostregular when present, else an exact host, else any host. The
     * first matching rule wins.
     */
    private static boolean matchesWhitelist(String url)
    {
        boolean match = false;
        if(ConfigManager.getInstance().getEnable("weburlwhitelist") <= 0)
        {
            match = true;
            return match;
        }
        
        Uri uri = Uri.parse(url);
        // Only the URL's scheme and host are lowercased, so exact "scheme" and "host" values in
        // the config must be lowercase to match.
        String urlScheme = uri.getScheme().toLowerCase();
        String urlHost = uri.getHost().toLowerCase();
        
        List list = ConfigManager.getInstance().getSubInfo("weburlwhitelist");
        if(null != list)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Map configMap = (Map)iterator.next();
                String schemaRegular = (String)configMap.get("schemeregular");
                String scheme = (String)configMap.get("scheme");
                String hostRegular = (String)configMap.get("hostregular");
                String host = (String)configMap.get("host");
                if(null != schemaRegular)
                {
                    // String.matches tests the whole string, so a regex must cover the full scheme
                    // or host, not just part of it.
                    if(!urlScheme.matches(schemaRegular))
                    {
                        continue;
                    }
                    
                    if(null != hostRegular)
                    {
                        if(urlHost.matches(hostRegular))
                        {
                            match = true;
                            break;
                        }
                        continue;
                    }
                    if(null == host)
                    {
                        match = true;
                        break;
                    }
                    if(urlHost.equals(host))
                    {
                        match = true;
                        break;
                    }
                }
                else if(null != scheme)
                {
                    if(!urlScheme.equals(scheme))
                    {
                        continue;
                    }
                    if(null != hostRegular)
                    {
                        if(urlHost.matches(hostRegular))
                        {
                            match = true;
                            break;
                        }
                        continue;
                    }
                    
                    if(null == host)
                    {
                        match = true;
                        break;
                    }
                    if(urlHost.equals(host))
                    {
                        match = true;
                        break;
                    }
                }
            }
        }
        return match;
    }
    
    /**
     * Applies the same rule format as matchesWhitelist to the "weburlblacklist" entry. When that
     * list is disabled, nothing matches and false is returned.
     */
    private static boolean matchesBlacklist(String url)
    {
        boolean match = false;
        if(ConfigManager.getInstance().getEnable("weburlblacklist") <= 0)
        {
            match = false;
            return match;
        }
        
        Uri uri = Uri.parse(url);
        String urlScheme = uri.getScheme().toLowerCase();
        String urlHost = uri.getHost().toLowerCase();
        
        List list = ConfigManager.getInstance().getSubInfo("weburlblacklist");
        if(null != list)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Map configMap = (Map)iterator.next();
                String schemaRegular = (String)configMap.get("schemeregular");
                String scheme = (String)configMap.get("scheme");
                String hostRegular = (String)configMap.get("hostregular");
                String host = (String)configMap.get("host");
                if(null != schemaRegular)
                {
                    if(!urlScheme.matches(schemaRegular))
                    {
                        continue;
                    }

                    if(null != hostRegular)
                    {
                        if(urlHost.matches(hostRegular))
                        {
                            match = true;
                            break;
                        }
                        
                        continue;
                    }
                    
                    if(null == host)
                    {
                        match = true;
                        break;
                    }
                    if(urlHost.equals(host))
                    {
                        match = true;
                        break;
                    }
                }
                else if(null != scheme)
                {
                    if(!urlScheme.equals(scheme))
                    {
                        continue;
                    }
                    
                    if(null != hostRegular)
                    {
                        if(urlHost.matches(hostRegular))
                        {
                            match = true;
                            break;
                        }
                        continue;
                    }
                    
                    if(null == host)
                    {
                        match = true;
                        break;
                    }
                    if(urlHost.equals(host))
                    {
                        match = true;
                        break;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Packs params into a fragment Bundle. An empty identifier gives an empty Bundle. For a mapped
     * route it also adds "identifier", "_desc" and, for web or local routes, a "_url" built from
     * params plus common params.
     */
    public final Bundle buildArguments(String identifier, HashMap params)
    {
        Bundle arguments;
        
        if(null == identifier || identifier.length() == 0)
        {
            arguments = new Bundle();
            return arguments;
        }
        
        arguments = new Bundle();
        if(null != params)
        {
            String key;
            Object value;
            for(Iterator iterator = params.keySet().iterator(); iterator.hasNext(); )
            {
                key = (String) iterator.next();
                value = params.get(key);
                if(value instanceof String)
                {
                    arguments.putString(key, (String)value);
                }
                else if(value instanceof Boolean)
                {
                    arguments.putBoolean(key, ((Boolean)value).booleanValue());
                }
                else if(value instanceof Short)
                {
                    arguments.putShort(key, ((Short)value).shortValue());
                }
                else if(value instanceof Integer)
                {
                    arguments.putInt(key, ((Integer)value).intValue());
                }
                else if(value instanceof Float)
                {
                    arguments.putFloat(key, ((Float)value).floatValue());
                }
                else if(value instanceof Double)
                {
                    arguments.putDouble(key, ((Double)value).doubleValue());
                }
                else
                {
                    // Types without a dedicated put method are stored as text. For example, a Long
                    // 5 becomes the String "5".
                    arguments.putString(key, value.toString());
                }
            }
        }
        
        arguments.putString("identifier", identifier);
        UrlTemplate urlTemplate = getConfig(identifier);
        if(null != urlTemplate)
        {
            arguments.putString("_desc", StringUtil.nullToEmpty(urlTemplate.getExtra()));
            
            String urlHandle = null;
            HashMap commonParams = buildCommonParams();
            
            HashMap totalParams = new HashMap();
            if(null != params)
            {
                totalParams.putAll(params);
            }

            if(null != commonParams)
            {
                totalParams.putAll(commonParams);
            }

            // Only web (TAB_TWO) and local (TAB_ONE) routes get a URL. Native routes receive their
            // data through the Bundle entries alone.
            if(urlTemplate.getCode() == TabType.TAB_TWO)
            {
                urlHandle = buildWebUrl(identifier, urlTemplate, null, totalParams);
            }
            else if(urlTemplate.getCode() == TabType.TAB_ONE)
            {
                urlHandle = buildLocalUrl(identifier, urlTemplate, totalParams);
            }

            if(null != urlHandle)
            {
                arguments.putString("_url", urlHandle);
            }
        }
        
        return arguments;
    }

    /**
     * Creates the mapped fragment through its no-argument constructor. setAccessible also allows a
     * private constructor. If reflection fails, null is returned. The caller's Bundle is copied,
     * not modified, and "_desc" defaults to "NULL" here instead of "".
     */
    public final Fragment instantiateFragment(String identifier, Bundle arguments)
    {
        BaseFragment fragment = null;
        if(null == identifier || identifier.length() == 0)
        {
            fragment = null;
            return fragment;
        }
        
        // An unmapped identifier resolves to WebFragment, so any identifier yields a fragment
        // class even without a table entry.
        Class targetClass = getTargetClass(identifier);

        try
        {
            Constructor constructor = targetClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            fragment = (BaseFragment)constructor.newInstance();
        }
        catch(NoSuchMethodException exception)
        {
            exception.printStackTrace();
        }
        catch(InvocationTargetException exception)
        {
            exception.printStackTrace();
        }
        catch(InstantiationException exception)
        {
            exception.printStackTrace();
        }
        catch(IllegalAccessException exception)
        {
            exception.printStackTrace();
        }

        Bundle params = new Bundle();
        if(null != arguments)
        {
            params.putAll(arguments);
        }
        
        UrlTemplate urlTemplate = getConfig(identifier);
        if(null != urlTemplate)
        {
            params.putString("_desc", StringUtil.nullToDefault(urlTemplate.getExtra(), "NULL"));
        }
        params.putString("identifier", identifier);
        
        if(null != fragment)
        {
            fragment.setArguments(params);
        }
        
        return fragment;
    }
    
    /**
     * Builds a URL without opening it. With a template pattern, the placeholder slot is filled
     * from params, so params must be non-null in that case. Without one, the identifier becomes a
     * page on the base host: "cart" gives getBaseUrl() + "/cart.html". In both cases params and
     * serverParams go through applyParams.
     */
    public String buildUrl(String identifier, HashMap params, HashMap serverParams)
    {
        String url = "";
        UrlTemplate urlTemplate = findConfig(identifier);
        if(null != urlTemplate && !TextUtils.isEmpty(urlTemplate.getPattern()))
        {
            String pattern = urlTemplate.getPattern();
            String placeholder = urlTemplate.getPlaceholder();
            if(null != placeholder)
            {
                Object temp = params.get(placeholder);
                pattern = String.format(pattern, StringUtil.nullToEmpty(null != temp ? temp.toString() : null));
            }
            url = UrlUtils.applyParams(pattern, params, serverParams);
        }
        else
        {
            url = identifier.startsWith("/") ? (getBaseUrl() + identifier + ".html") : (getBaseUrl() + "/" + identifier + ".html");
            url = UrlUtils.applyParams(url, params, serverParams);
        }
        return url;
    }
    
    public void loadViewMap(Context context)
    {
        XmlPullParser xmlPullParser = null;
        HybridModuleManager hybridModuleManager = HybridModuleManager.getInstance();
        // A downloaded view map is used only when the hybrid module reports a changed version and
        // a valid cache. A missing or unreadable file falls back to the bundled resource.
        if(hybridModuleManager.isVersionChanged() && hybridModuleManager.isCacheValid())
        {
            try
            {
                String viewMapPath = hybridModuleManager.getViewMapPath();
                File viewMapFile = new File(viewMapPath);
                if(viewMapFile.exists())
                {
                    FileInputStream inputStream = new FileInputStream(viewMapFile);
                    xmlPullParser = Xml.newPullParser();
                    xmlPullParser.setInput(inputStream, "UTF-8");
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        
        // The bundled "viewmap" resource is looked up first in the package of the context's class
        // and then in the app package. It must be found even when a downloaded file was opened,
        // because the method returns before parsing anything if both lookups fail.
        int id = context.getResources().getIdentifier("viewmap", "xml", context.getClass().getPackage().getName());
        if(id == 0)
        {
            id = context.getResources().getIdentifier("viewmap", "xml", context.getPackageName());
            if(id == 0)
            {
                LOG.e("Navigator", "res/xml/viewmap.xml is missing!");
                return;
            }
        }
        
        if(null == xmlPullParser)
        {
            xmlPullParser = context.getResources().getXml(id);
        }
        parseViewMap(xmlPullParser);
    }
    
    /**
     * Loads the route table once, synchronously, on the calling thread. Later calls return false
     * and leave the existing table untouched.
     */
    public boolean initialize(Application app)
    {
        boolean success = false;
        if(null != application)
        {
            success = false;
            return success;
        }
        
        application = app;
        loadViewMap((Context)app);
        success = true;
        
        return success;
    }
    
    /**
     * Opens by identifier. Any exception is logged and reported as false, so callers never see it
     * thrown. A positive requestCode delivers the result to the given fragment.
     */
    public boolean openWithFragment(Context context, Fragment fragment, String identifier, int requestCode, HashMap data)
    {
        boolean called = false;
        try
        {
            called = openIdentifier(context, fragment, identifier, requestCode, data);
        }
        catch(Throwable throwable)
        {
            called = false;
            DebugLog.logException(throwable);
        }
        return called;
    }
    
    /**
     * Opens by URL with no WebView and no result code. Exceptions are logged and reported as
     * false.
     */
    public boolean open(Context context, String url)
    {
        boolean called = false;
        try
        {
            called = navigateWebView(context, null, url, null, 0);
        }
        catch(Throwable throwable)
        {
            called = false;
            DebugLog.logException(throwable);
        }
        return called;
    }
    
    /**
     * Same as openWithFragment without a fragment, so any result goes to the activity context.
     */
    public boolean openForResult(Context context, String identifier, int requestCode, HashMap data)
    {
        return openWithFragment(context, null, identifier, requestCode, data);
    }
    
    /**
     * Uses request code 0, which startTarget treats as a plain start with no result.
     */
    public boolean openWithParams(Context context, String identifier, HashMap urlParams)
    {
        return openForResult(context, identifier, 0, urlParams);
    }
    
    /**
     * Any exception is dropped without logging and reported as false.
     */
    public boolean openCordovaUrl(Context context, CordovaWebView webView, String url)
    {
        boolean called = false;
        try
        {
            called = handleUrlScheme(context, webView, url);
        }
        catch(Throwable throwable)
        {
        }
        return called;
    }
    
    /**
     * Builds the intent for an identifier without starting it. Native routes get the common params
     * as extras, while web and local routes get only "_url". An unmapped identifier counts as
     * TAB_TWO, but with no template and no URL buildWebUrl yields nothing, so null is returned.
     */
    public Intent createIntent(Context context, String identifier)
    {
        Intent intent = null;
        UrlTemplate urlTemplate = findConfig(identifier);
        HashMap params = new HashMap();
        HashMap commonParams = buildCommonParams();
        int targetType = getTargetType(identifier);
        
        if(targetType == TabType.TAB_ALL)
        {
            params.putAll(commonParams);
        }
        else if(targetType == TabType.TAB_ONE)
        {
            String urlHandle = buildLocalUrl(identifier, urlTemplate, commonParams);
            if(TextUtils.isEmpty(urlHandle))
            {
                return intent;
            }
            
            params.put("_url", urlHandle);
        }
        else if(targetType == TabType.TAB_TWO)
        {
            String urlHandle = buildWebUrl(identifier, urlTemplate, null, commonParams);
            if(TextUtils.isEmpty(urlHandle))
            {
                return intent;
            }
            
            params.put("_url", urlHandle);
        }
        
        intent = buildIntent(context, identifier, urlTemplate, params);
        return intent;
    }

    public boolean tryOpen(Context context, String url, HashMap data)
    {
        boolean success = false;

        try
        {
            // The identifier is resolved from the URL inside openUrl. data reaches only the native
            // path and the login callback; web and local routes rebuild their params from the URL.
            success = openUrl(context, null, null, url, null, 0, data);
        }
        catch(Throwable throwable)
        {
            success = false;
            DebugLog.logException(throwable);
        }
        
        return success;
    }
    
    /**
     * Empty identifier gives null. Otherwise the arguments from buildArguments are handed to
     * instantiateFragment.
     */
    public final Fragment newFragment(String identifier, HashMap params)
    {
        if(null == identifier || identifier.length() == 0)
        {
            return null;
        }
        else
        {
            return instantiateFragment(identifier, buildArguments(identifier, params));
        }
    }
    
    /**
     * Maps a URL to a route identifier. The sentinel string "NULL" is returned for a null or
     * unparsable URL and for a URL outside the whitelist. The joined path is tried first,
     * lowercased and stripped of ".html". If that is not mapped, the last meaningful path segment
     * is tried. When neither is mapped, the joined-path form is returned, possibly unmapped or
     * empty.
     */
    public final String getIdentifier(String url)
    {
        String identifer;

        if(url == null)
        {
            identifer = "NULL";
            return identifer;
        }
        
        Uri uri = Uri.parse(url);
        if(uri == null)
        {
            identifer = "NULL";
            return identifer;
        }
        
        if(!Navigator.isWhitelisted(url))
        {
            identifer = "NULL";
            return identifer;
        }
        
        identifer = UrlUtils.joinPathSegments(url);
        if(!TextUtils.isEmpty(identifer))
        {
            identifer = identifer.toLowerCase();
            if(identifer.endsWith(".html"))
            {
                identifer = identifer.substring(0, identifer.length() - ".html".length());
            }
            
            if(viewMap.containsKey(identifer))
            {
                return identifer;
            }
        }
        
        String fallback = identifer;
        List segments = uri.getPathSegments();
        int size = segments.size();
        
        if(segments == null && size == 0)
        {
            identifer = "NULL";
            return identifer;
        }
        
        identifer = "NULL";
        // Empty, "/", "." and ".." segments are skipped. The trailing break means only the last
        // meaningful segment is ever used.
        for(int index = segments.size() - 1; index >= 0; index--)
        {
            String segment = (String)segments.get(index);
            if(TextUtils.isEmpty(segment) || segment.equals("/") || segment.equals(".") || segment.equals(".."))
            {
                continue;
            }
            
            identifer = segment.toLowerCase();
            if(identifer.endsWith(".html"))
            {
                identifer = identifer.substring(0, identifer.length() - ".html".length());
            }
            
            // a numeric segment belongs to the identifier named by the segment before it
            if(identifer.matches("[0-9]*") && size > 1 && index > 0)
            {
                String pathKey = (String)segments.get(index - 1);
                if(pathKeys.contains(pathKey))
                {
                    identifer = pathKey;
                    break;
                }
            }
            break;
        }

        if(viewMap.containsKey(identifer))
        {
            return identifer;
        }
        else
        {
            return fallback;
        }
    }
    
    /**
     * Builds a fragment for a URL. Caller params override the values taken from the URL. For a URL
     * with a host, the "_url" from buildArguments is replaced by the incoming URL with all params
     * and common params applied.
     */
    public final Fragment createFragment(String url, HashMap params)
    {
        Fragment fragment = null;
        if(null == url || url.length() == 0)
        {
            fragment = null;
            return fragment;
        }

        String identifier = getIdentifier(url);
        Map paramMap = buildIdentifierParams(url);
        if(null != params)
        {
            paramMap.putAll(params);
        }
        
        Bundle arguments = buildArguments(identifier, (HashMap)paramMap);
        if(UrlUtils.hasHost(url))
        {
            String urlHandle = null;
            HashMap commonParams = buildCommonParams();
            if(null != commonParams)
            {
                paramMap.putAll(commonParams);
            }
            urlHandle = UrlUtils.applyParams(url, null, (HashMap)paramMap);
            arguments.putString("_url", urlHandle);
        }

        fragment = instantiateFragment(identifier, arguments);
        return fragment;
    }
    
    /**
     * Direct table lookup. Unlike getConfig, a null identifier is looked up as the null key, which
     * holds an item that had no identifier attribute.
     */
    public final UrlTemplate findConfig(String identifier)
    {
        return (UrlTemplate)viewMap.get(identifier);
    }
    
    /**
     * Uses the same class rule as buildIntent: TAB_ALL routes use their own class, and all others,
     * including unmapped identifiers, use WebFragment.
     */
    public final Class getTargetClass(String identifier)
    {
        UrlTemplate urlTemplate = (UrlTemplate)viewMap.get(identifier);
        Class targetClass = null;
        if(null == urlTemplate)
        {
            targetClass = WebFragment.class;
        }
        else if(urlTemplate.getCode() == TabType.TAB_ALL)
        {
            targetClass = urlTemplate.getTargetClass();
        }
        else
        {
            targetClass = WebFragment.class;
        }
        return targetClass;
    }
    
    /**
     * Builds a fresh map on every call. Token and csrfToken are added only as a pair, when both
     * are present, while cookieInfo is added whenever it exists.
     */
    public HashMap buildCommonParams()
    {
        HashMap params;
        
        params = new HashMap();
        params.put("platform", "android");
        params.put("version",  ResourceUtil.getAppVersion());
        
        TokenInfo info = UserSession.getInstance().getTokenInfo();
        if((info != null) && (info.webToken != null) && (info.webCsrfToken != null))
        {
            params.put("token", info.webToken);
            params.put("csrfToken", info.webCsrfToken);
        }

        params.put("deviceId", Long.toString(-DeviceManager.getInstance().getDeviceId()));
        params.put("appId", AppConfig.getAppId());
        if(info != null && info.cookieInfo != null)
        {
            params.put("cookieInfo", info.cookieInfo);
        }

        return params;
    }
    
    /**
     * Unmapped identifiers count as TAB_TWO, the remote web route.
     */
    public int getTargetType(String identifier)
    {
        UrlTemplate urlTemplate = (UrlTemplate)viewMap.get(identifier);
        return (urlTemplate == null) ? TabType.TAB_TWO : urlTemplate.code;
    }
    
    /**
     * A null identifier is looked up as "", so it never matches an item stored under the null key.
     */
    public UrlTemplate getConfig(String identifier)
    {
        return (UrlTemplate)viewMap.get(StringUtil.nullToEmpty(identifier));
    }
}
