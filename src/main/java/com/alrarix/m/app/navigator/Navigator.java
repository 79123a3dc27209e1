/*
 * Routes every screen request in the app, whether by identifier, by app-scheme or web URL, or by a
 * link clicked inside a Cordova web view, to a native activity, a fragment hosted in an activity,
 * or an H5 page shown in the webview screen. The routing table maps identifiers to ViewMapInfo and
 * is built by parseViewMapConfig from viewmap.xml, so applicationDidLaunch must run before any
 * lookup, because every method reads viewMaps directly. Identifier requests for entries that are
 * not native become an app URL and go through openURL, which rewrites app and web URLs into an app
 * URL for the target and ends in startActivityFromUrl, where intentFor builds the intent. Entries
 * that need login, and login redirects, wait in AuthUserManager and resume through a callback. The
 * public entry points catch every Throwable and report false.
 */
package com.alrarix.m.app.navigator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Xml;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.R;
import com.alrarix.m.app.H5Activity;
import com.alrarix.m.app.base.AppManager;
import com.alrarix.m.app.base.AuthUserManager;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.MainActivity;
import com.alrarix.m.app.biz.DeviceManager;
import com.alrarix.m.app.biz.UserCenter;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.ViewMapInfo;
import com.alrarix.m.app.modules.splash.DLModulesManager;
import com.alrarix.m.app.plugins.SFH5Service;
import com.alrarix.m.app.utils.WebUrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Navigator {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static Navigator navigator = null;

	/**
	 * Set by the first applicationDidLaunch call; once it is non-null, later calls do nothing.
	 */
	private Application _application;
	/**
	 * Identifier to ViewMapInfo table; null until parse runs, and each parse replaces it with a
	 * new map.
	 */
	private HashMap<String, ViewMapInfo> viewMaps = null;
	
	private Navigator(){

	}

    /**
     * Checks the field once without a lock and again inside the lock, so that only one thread
     * creates the instance; the lock object is UserCenter.class.
     */
    public static Navigator getInstance(){
        if (Navigator.navigator != null) {
            return Navigator.navigator;
        }

        synchronized (UserCenter.class) {
            if (Navigator.navigator != null) {
                return Navigator.navigator;
            }

            Navigator.navigator = new Navigator();
            return Navigator.navigator;
        }
    }

	/**
	 * Only the first call stores the application and loads the view map, returning true; later
	 * calls return false without parsing again.
	 */
	public boolean applicationDidLaunch(Application app){
		if(_application != null){
			return false;
		}
		_application = app;
		
		parseViewMapConfig(app);
		
		return true;
	}


	/**
	 * Uses request code 0, which private_openViewWithIdentifierFromFragment treats as no result
	 * wanted.
	 */
	public boolean openViewWithIdentifierAndParams(Context context,
										  String identifier,
										  HashMap<String, Object> params){
		return this.openViewWithIdentifierForResult(context, identifier, 0, params);
	}


	/**
	 * Passes no fragment, so a result, when requestCode is above 0, comes back to the activity
	 * itself.
	 */
	public boolean openViewWithIdentifierForResult(Context context,
												   String identifier,
												   int requestCode,
												   HashMap<String, Object>params){

		return this.openViewWithIdentifierFromFragment(context, null, identifier, requestCode, params);
	}

	public boolean openViewWithIdentifierFromFragment(Context context,
													  Fragment fragment,
													  String identifier,
													  int requestCode,
													  HashMap<String, Object>params){


		boolean result = false ;
		// Any Throwable from lookup or launch, such as a null context or an unexpected param type,
		// is swallowed and reported as false.
		try {
			result = private_openViewWithIdentifierFromFragment(context, fragment, identifier, requestCode, params);
		}catch (Throwable throwable){}
		return result;
	}

	private boolean private_openViewWithIdentifierFromFragment(Context context,
															   Fragment fragment,
															   String identifier,
															   int requestCode,
															   HashMap<String, Object>params) {
		// A null context falls back to the fragment's activity, so callers that hold only a
		// fragment may pass null.
		Context inner_context = context;

		if(context == null && fragment != null){
			inner_context = fragment.getActivity();
		}

		ViewMapInfo viewMapInfo = this.viewMapInfoWithIdentifier(identifier);
		// Unknown identifiers are rejected here, before any URL or intent is built.
		if (viewMapInfo == null) {
			return false;
		}

		// A _retrospect value of "true" means: if an activity for this identifier is already on
		// the AppManager stack, go back to it instead of starting a new one. finishActivity is
		// called once for each entry above it; with a stack of 5 and the match at index 2, the
		// loop runs for i = 4 and i = 3, so two calls. The value is cast to String, so a
		// non-String value throws and the caller returns false.
		if(viewMapInfo != null && params != null && params.containsKey("_retrospect")){
			String value = (String) params.get("_retrospect");
			boolean restospect = Boolean.parseBoolean(value);
			if(restospect){
				AppManager manager = AppManager.getInstance();
				boolean exists = manager.containActivity(identifier);
				if(exists){
					int index = manager.getActivityStackIndex(identifier);
					for(int i=manager.getActivityStack().size()-1;i > index;i--){
						manager.finishActivity();
					}
					return true;
				}
			}
		}

		// Type 0 entries are native and start directly; any other type is turned into an app URL
		// and handled by openURL.
		if (viewMapInfo != null && viewMapInfo.type == 0) {
			Intent intent ;
			if(params != null) {
				// Every param becomes an intent extra through intentFor(params).
				intent = intentFor(params);
			}else {
				intent = new Intent();
			}

			Class activityClass = (Class) viewMapInfo.activityClass;

			// A fragment class cannot be started on its own, so it is hosted by the activity from
			// getActivityClassWithIdentifier, and the fragment class and description travel as the
			// fragment and _desc extras.
			if (BaseFragment.class.isAssignableFrom(activityClass)) {
				activityClass = getActivityClassWithIdentifier(viewMapInfo.identifier);
				intent.putExtra("fragment", viewMapInfo.activityClass);
				intent.putExtra("_desc", viewMapInfo.description);
			}

			intent.putExtra("identifier", identifier);
			intent.setClass(inner_context, activityClass);
			addFlagsToIntent(intent, inner_context);

			// A result is requested only when requestCode is positive and the context is a
			// BaseActivity; otherwise the view starts without result delivery.
			if (requestCode > 0 && inner_context instanceof BaseActivity) {
				if(fragment != null) {
					((BaseActivity) inner_context).startActivityFromFragment(fragment, intent, requestCode);
				}else{
					((BaseActivity) inner_context).startActivityForResult(intent, requestCode);
				}
			} else {
				inner_context.startActivity(intent);
			}
		} else {
			// getInstance() returns this same object, so this simply hands the URL to openURL.
			String url = URLHelper.appUrlForViewWithIdentifier(identifier, params);
			return getInstance().openURL(inner_context, url);
		}
		return true;
	}

	public boolean openURL(Context context, String urlString) {
		boolean result = false ;
		try {
			result = private_openURL(context, urlString);
		} catch (Throwable throwable){}
		return result;

	}

	/**
	 * Returns true whenever a start was attempted or deferred to login. It returns false for an
	 * empty URL, for a URL with no identifier, or for an app URL whose identifier is not in the
	 * map.
	 */
	private boolean private_openURL(final Context context, String urlString) {
		DebugLog.logInfo("openUrl : " + urlString);

		if(TextUtils.isEmpty(urlString)){
			return false;
		}

		String identifier = URLHelper.getIdentifierFromUrl(urlString);
		if(TextUtils.isEmpty(identifier)){
			return false;
		}
		if(identifier != null) {
			final ViewMapInfo viewMapInfo = viewMaps.get(identifier);
			// Role 1 entries need an authenticated user. When the check fails, the login flow
			// starts and true is returned at once. The callback reopens the same URL only after a
			// successful login, and nothing happens if login does not succeed.
			if (viewMapInfo != null && viewMapInfo.role == 1) {
				if (!AuthUserManager.getInstance().checkAuthUser(context)) {
					final String url = urlString;
					AuthUserManager.getInstance().checkAuth(new AuthUserManager.AuthUserCallBack() {
						@Override
						public void onAuthFinish(boolean isLogined) {
							if (isLogined) {
								openURL(context, url);
							}
						}
					},context);
					return true;
				}
			}
		}

		String newUrl = urlString ;
		if (URLHelper.isAppURL(urlString)) {
			// 本地应用协议，跳转
			if(URLHelper.equalsHost(urlString,"service")){ //service api
				SFH5Service.getInstance().handler(urlString);
				return true ;
			}

			ViewMapInfo viewMapInfo = viewMaps.get(identifier);
			if (viewMapInfo == null) {
				return false;
			}

			// Params are read with the entry's paramKey, and the target depends on type. Type 1
			// uses the local app file URL for the identifier; if that is null, newUrl stays the
			// original URL. Other non-native types use the entry's webUrl. The chosen URL becomes
			// the _url of a webview app URL, while type 0 keeps the original app URL.
			HashMap<String, Object> params = URLHelper.getParamsWithUrl(urlString, viewMapInfo.paramKey);
			if (viewMapInfo != null && viewMapInfo.type != 0) {
				if (viewMapInfo.type == 1) {
					String appFileUrl = URLHelper.appFileUrlWithIdentifier(context, identifier);
					if(appFileUrl != null){
						newUrl = URLHelper.urlAppendParams(appFileUrl, params);
					}
				} else {
					newUrl = URLHelper.urlAppendParams(viewMapInfo.webUrl, params,viewMapInfo.paramKey);
				}

				HashMap<String,Object> jumpParams = new HashMap<>();
				jumpParams.put("_url", newUrl);
				jumpParams.put("_desc", viewMapInfo.description);
				newUrl = URLHelper.appUrlForViewWithIdentifier("webview", jumpParams);
			}
		}else if(URLHelper.isWebURL(urlString)) {
			// Web URLs whose scheme and host appear in R.array.blackList are matched against the
			// view map like app URLs. Any other web URL is passed unchanged as the _url of the
			// webview page.
			boolean isBlackList = isUrlBlackListed(context, urlString);
			if (isBlackList) {
				ViewMapInfo viewMapInfo = viewMaps.get(identifier);
				HashMap<String, Object> params = URLHelper.getParamsWithUrl(urlString,(viewMapInfo!=null?viewMapInfo.paramKey:null));
				String desc = viewMapInfo==null?null:viewMapInfo.description;

				// A native entry is turned into its app URL. Otherwise the page URL is built from,
				// in order of preference, the app file, the entry's webUrl, or the original URL,
				// with params appended.
				if (viewMapInfo != null && viewMapInfo.type == 0) {
					newUrl = URLHelper.appUrlForViewWithIdentifier(identifier, params);
				} else {
					if(viewMapInfo != null && viewMapInfo.type ==1){
						String appFileUrl = URLHelper.appFileUrlWithIdentifier(context, identifier);
						if(appFileUrl != null){
							newUrl = URLHelper.urlAppendParams(appFileUrl, params);
						}
					}else if(viewMapInfo != null){
						newUrl = URLHelper.urlAppendParams(viewMapInfo.webUrl, params,viewMapInfo.paramKey);
					}else
						newUrl = URLHelper.urlAppendParams(urlString, params);

					HashMap<String, Object> jumpParams = new HashMap<String, Object>();
					jumpParams.put("_url", newUrl);
					if(desc != null)
						jumpParams.put("_desc", viewMapInfo.description);
					newUrl = URLHelper.appUrlForViewWithIdentifier("webview", jumpParams);
				}
			}else{
				HashMap<String, Object> jumpParams = new HashMap<String, Object>();
				jumpParams.put("_url", urlString);
				newUrl = URLHelper.appUrlForViewWithIdentifier("webview", jumpParams);
			}
		}
		// Every branch ends here with either the original URL or a rewritten app URL, while
		// identifier is still the one parsed from the original URL.
		return startActivityFromUrl(context, identifier,newUrl);
	}

	public boolean hasIdentifier(String identifier){
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		return viewMapInfo != null;
	}

	/**
	 * Native entries other than webview are hosted by MainActivity; everything else, including
	 * unknown identifiers, opens in H5Activity.
	 */
	public Class getActivityClassWithIdentifier(String identifier) {
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		Class viewClass;
		if(viewMapInfo != null && viewMapInfo.type == 0 && !identifier.equals("webview")){
			viewClass = MainActivity.class;
		}else {
			viewClass = H5Activity.class;
		}

		return viewClass;
	}

	/**
	 * Returns the configured class only for type 0 entries and null otherwise; for a native
	 * activity entry this is the activity class itself.
	 */
	public Class getFragmentClassWithIdentifier(String identifier){
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		Class viewClass = null;
		if(viewMapInfo != null && viewMapInfo.type == 0){
			viewClass = viewMapInfo.activityClass;
		}

		return viewClass;
	}

	/**
	 * Unknown identifiers report 2, the same value an entry configured with type 2 reports.
	 */
	public int getViewTypeWithIdentifier(String identifier){
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		return viewMapInfo == null ? 2 : viewMapInfo.type;
	}

	/**
	 * Builds the H5 launch intent directly rather than through openURL, and returns null for an
	 * unknown identifier. The start URL is the local app file URL, or webUrl for type 2, followed
	 * by #!platform=android. When a web token exists, session values not already in the URL are
	 * appended after the fragment marker.
	 */
	public Intent getActivityIntentWithIdentifier(Context context, String identifier){
		Class activityClass = getActivityClassWithIdentifier(identifier);
		Class fragmentClass = getFragmentClassWithIdentifier(identifier);
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		if(viewMapInfo == null){
			return null;
		}

		String appFileUrl = URLHelper.appFileUrlWithIdentifier(context, identifier);
		// 用户状态以及当前的设备ID
			Intent intent = new Intent(context, activityClass);
			intent.putExtra("fragment",fragmentClass);
			String urlString = appFileUrl;
			if(viewMapInfo.type == 2) {
				urlString = viewMapInfo.webUrl;
			}

			urlString = urlString + "#!platform=android";

			TokenInfo tokenInfo = UserCenter.shareInstance().tokenInfo();
			long deviceID = DeviceManager.shareInstance().deviceID();
			if(tokenInfo != null && tokenInfo.webToken != null)
			{
				HashMap<String, Object> params = new HashMap<String, Object>();
				// Each session key is added only when its name does not already appear anywhere in
				// the URL text. deviceId carries the negated device ID, and cookieInfo is added
				// only when it is present.
				if(tokenInfo.webToken != null && !urlString.contains("token")) {
					params.put("token", tokenInfo.webToken);
				}
				if(tokenInfo.webCsrfToken != null && !urlString.contains("csrfToken")) {
					params.put("csrfToken", tokenInfo.webCsrfToken);
				}
				if (!urlString.contains("deviceId")) {
					params.put("deviceId", Long.toString(-deviceID));
				}
				if (!urlString.contains("appId")) {
					params.put("appId", "5");
				}
				if(tokenInfo.cookieInfo != null && !urlString.contains("cookieInfo"))
					params.put("cookieInfo", tokenInfo.cookieInfo);
				String query = URLHelper.URLQueryString(params);
				if (!TextUtils.isEmpty(query)) {
					// Joins the query to the fragment. After #!& it is appended directly if the
					// URL already ends in &, otherwise after an &. After a bare #! it follows an
					// &, so x.html#!platform=android becomes x.html#!platform=android&token=… .
					// With no #! at all, #!& is added first.
					if (urlString.contains("#!&")) {
						if (urlString.endsWith("&")) {
							urlString = urlString  + query;
						} else {

							urlString = urlString + "&" + query;
						}
					} else if (urlString.contains("#!")) {
						urlString = urlString  + "&" +query;
					} else {
						urlString =	urlString + "#!&" + query;
					}

				}
			}
			intent.putExtra("_url",urlString);
			intent.putExtra("_desc", viewMapInfo.description);
			intent.putExtra("identifier", identifier);
		return intent;
	}

	/**
	 * Returns true when the navigator has taken over the URL and the web view should not load it;
	 * an exception yields false, which leaves the load to the web view.
	 */
	public boolean shouldOverrideUrlLoading(Context context, CordovaWebView view,String url){
		boolean result = false ;
		try {
			result = private_shouldOverrideUrlLoading(context,view,url);
		}catch (Throwable throwable){}
		return result;
	}

	private boolean private_shouldOverrideUrlLoading(Context context, CordovaWebView view,String url){
		boolean handled = false;
		// Local files always load inside the web view.
		if (url.startsWith("file://")) {
			handled = false;
		} else if (url.startsWith(URLHelper.appURLScheme())) {
			handled =  this.openURL(context, url);
		} else if (url.startsWith("tel:")) {
			// Telephone links open the dialer with the number filled in; no call is placed.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			context.startActivity(intent);
			handled = true;
		} else if (url.startsWith("http")) {
			view.getUrl();
			// A login page URL carrying from= is intercepted. Everything from five characters past
			// the first "from" is taken as the return URL, decoded, and given the platform=android
			// marker: with & if the URL already contains #! or ?, otherwise with #!.
			if(url.indexOf("from=")>0){
				String identifer= URLHelper.getIdentifierFromUrl(url);
				URLHelper.getParamsWithUrl(url, "");
				if(identifer.equalsIgnoreCase("login")){
					String fromUrl= url.substring(url.indexOf("from")+5);
					try {
						fromUrl= URLDecoder.decode(fromUrl, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if(fromUrl.indexOf("#!")>0||fromUrl.indexOf("?")>0)
						fromUrl+="&platform=android";
					else
						fromUrl+="#!platform=android";

					if(fromUrl != null ){
						final String fromUrlString = fromUrl;
						// Session values are added on return only to file URLs or to URLs whose
						// host is on the list, and this is decided before login starts.
						final boolean appendSession = isAppOwnedUrl(context, fromUrl);
						AuthUserManager.getInstance().checkAuth(new AuthUserManager.AuthUserCallBack() {
							@Override
							public void onAuthFinish(boolean isAuth) {
								if(isAuth){
									long deviceID = DeviceManager.shareInstance().deviceID();
									TokenInfo tokenInfo = UserCenter.shareInstance().tokenInfo();
									String fromUrl = fromUrlString;
									if(appendSession && tokenInfo != null && tokenInfo.webToken != null)
									{
										HashMap<String, Object> params = new HashMap<String, Object>();
										if(tokenInfo.webToken != null && !fromUrl.contains("token")) {
											params.put("token", tokenInfo.webToken);
										}
										if(tokenInfo.webCsrfToken != null && !fromUrl.contains("csrfToken")) {
											params.put("csrfToken", tokenInfo.webCsrfToken);
										}
										if (!fromUrl.contains("deviceId")) {
											params.put("deviceId", Long.toString(-deviceID));
										}
										if (!fromUrl.contains("appId")) {
											params.put("appId", "5");
										}
										if(tokenInfo.cookieInfo != null && !fromUrl.contains("cookieInfo"))
											params.put("cookieInfo", tokenInfo.cookieInfo);
										String query = URLHelper.URLQueryString(params);
										if (!TextUtils.isEmpty(query)) {
											if (fromUrl.contains("#!&")) {
												if (fromUrl.endsWith("&")) {
													fromUrl = fromUrl + query;
												} else {

													fromUrl = fromUrl + "&" + query;
												}
											} else if (fromUrl.contains("#!")) {
												fromUrl = fromUrl  + "&" +query;
											} else {
												fromUrl = fromUrl + "#!&" + query;
											}

										}
									}

									// If the web view already shows the return URL, ignoring the
									// fragment, it loads in place; otherwise the return URL is
									// routed like any other.
									String currentUrl = view.getUrl();
									if(WebUrlUtil.isEqualToURLNoFragment(currentUrl, fromUrl)) {
										view.loadUrl(fromUrl );
									} else
										Navigator.getInstance().openURL(context, fromUrl);
								}
							}
						},context);
					}
					return true;
				}
			}

			// URLs carrying both #! and platform=android, the marker this class appends, load in
			// the current web view. All other http links go through openURL, which starts a new
			// screen for them.
			boolean isAutoDirect = false;
			if(url.indexOf("#!")>0&&url.indexOf("platform=android")>0)
				isAutoDirect = true;
			if(isAutoDirect){
				view.loadUrl(url);
			}else{
				this.getInstance().openURL(context, url);
			}
			handled = true;
		}
		return handled;
	}

    /**
     * Handles _retrospect the same way as the identifier path, but only when the URL's path names
     * a known view map entry. The stack is searched by the identifier taken from the original URL,
     * not from the rewritten one.
     */
    private boolean startActivityFromUrl(Context context, String identifier,
										 String urlString) {
		ViewMapInfo viewMap = viewMapInfoWithUrl(urlString);
		HashMap<String, Object> params = URLHelper.getParamsWithUrl(urlString, "");

		if(viewMap != null && params.containsKey("_retrospect")){
            String value = (String) params.get("_retrospect");
            boolean restospect = Boolean.parseBoolean(value);
            if(restospect){
                AppManager manager = AppManager.getInstance();
                boolean exists = manager.containActivity(identifier);
                if(exists){
                    int index = manager.getActivityStackIndex(identifier);
                    for(int i=manager.getActivityStack().size()-1;i > index;i--){
                        manager.finishActivity();
                    }
                    return true;
                }
            }
		}


		// Returns true once startActivity is called; a failed start throws, and openURL turns that
		// into false.
		Intent intent = intentFor(context,identifier,urlString);
        context.startActivity(intent);
		return true;
	}

	/**
	 * Finds the entry from the URL's path rather than from identifier, so a rewritten webview URL
	 * resolves to the webview entry. The entry's class is started directly, or, if it is a
	 * BaseFragment, it is hosted by the class from getActivityClassWithIdentifier. With no entry,
	 * no class is set on the intent.
	 */
	public Intent intentFor(Context context, String identifier, String url) {
		ViewMapInfo viewMap = viewMapInfoWithUrl(url);
		HashMap<String, Object> params = URLHelper.getParamsWithUrl(url, viewMap!=null ? viewMap.paramKey:null);

		Intent intent = intentFor(params);
		Class activityClass = null;
		if(viewMap != null){
			activityClass = viewMap.activityClass;
		}

		if (BaseFragment.class
				.isAssignableFrom(activityClass) && viewMap != null) {
			activityClass = getActivityClassWithIdentifier(viewMap.identifier);
			intent.putExtra("fragment", viewMap.activityClass);
			intent.putExtra("_desc", viewMap.description);
		}

		intent.putExtra("identifier", identifier);
		if(activityClass != null)
		   intent.setClass(context, activityClass);
		addFlagsToIntent(intent, context);
		return intent;
	}

	/**
	 * Builds an ACTION_VIEW intent that holds each value under its key. Boxed primitives and their
	 * arrays are Serializable, so the first branch stores them; objects that are not Serializable,
	 * and null values, are left out.
	 */
	public Intent intentFor(HashMap<String, Object> params) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Set<String> keys = params.keySet();
		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			String key = it.next();
			Object obj = params.get(key);
			if (obj instanceof Serializable) {
				intent.putExtra(key, (Serializable) obj);
				continue;
			}
			if (obj instanceof Boolean) {
				intent.putExtra(key, (Boolean) obj);
				continue;
			}
			if (obj instanceof Byte) {
				intent.putExtra(key, (Byte) obj);
				continue;
			}
			if (obj instanceof Short) {
				intent.putExtra(key, (Short) obj);
				continue;
			}
			if (obj instanceof Integer) {
				intent.putExtra(key, (Integer) obj);
				continue;
			}
			if (obj instanceof Long) {
				intent.putExtra(key, (Long) obj);
				continue;
			}
			if (obj instanceof Float) {
				intent.putExtra(key, (Float) obj);
				continue;
			}
			if (obj instanceof Double) {
				intent.putExtra(key, (Double) obj);
				continue;
			}
			if (obj instanceof Boolean[]) {
				intent.putExtra(key, (Boolean[]) obj);
				continue;
			}
			if (obj instanceof Byte[]) {
				intent.putExtra(key, (Byte[]) obj);
				continue;
			}
			if (obj instanceof Short[]) {
				intent.putExtra(key, (Short[]) obj);
				continue;
			}
			if (obj instanceof Integer[]) {
				intent.putExtra(key, (Integer[]) obj);
				continue;
			}
			if (obj instanceof Long[]) {
				intent.putExtra(key, (Long[]) obj);
				continue;
			}
			if (obj instanceof Float[]) {
				intent.putExtra(key, (Float[]) obj);
				continue;
			}
			if (obj instanceof Double[]) {
				intent.putExtra(key, (Double[]) obj);
				continue;
			}
		}
		return intent;
	}

	/**
	 * Only contexts that are not a BaseActivity get FLAG_ACTIVITY_NEW_TASK, which Android requires
	 * when starting an activity from a non-activity context such as the Application; a null
	 * context gets no flag.
	 */
	private void addFlagsToIntent(Intent intent, Context context) {
		if (context == null) {
		} else if (context instanceof BaseActivity) {
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	/**
	 * The identifier is the URL path without its leading slash, so for a path of /detail the entry
	 * detail is looked up.
	 */
	private ViewMapInfo viewMapInfoWithUrl(String url) {
		Uri uri = Uri.parse((url));
		String path = uri.getPath();
		if(path.length() > 0){
			path = path.substring(1);
		}

		String identifier = path;
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);

		return viewMapInfo;
	}

	public ViewMapInfo viewMapInfoWithIdentifier(String identifier) {
		ViewMapInfo viewMapInfo = viewMaps.get(identifier);
		return viewMapInfo;
	}

	/**
	 * Prefers the downloaded hybird/viewmap.xml in the files directory when DLModulesManager
	 * reports that a remote file is in use and H5 is initialised, and the file exists. Otherwise,
	 * or if opening it fails, res/xml/viewmap.xml is parsed. The resource id is looked up first in
	 * the package of the context's class, then under the application package name; if neither
	 * finds it, nothing is parsed and viewMaps is left unchanged.
	 */
	public void parseViewMapConfig(Context context){
        XmlPullParser xmlPullParser=null;
        DLModulesManager dl_manager=DLModulesManager.getInstance(context);
        if(dl_manager.isRemoteFileUsed()&&dl_manager.isH5Inited()){
        	try {
				String filePath=context.getFilesDir().toString()+"/hybird/viewmap.xml";
        		File file=new File(filePath);
        		if(file.exists()){
					InputStream inputstream=  new FileInputStream(file);
					xmlPullParser=Xml.newPullParser();
					xmlPullParser.setInput(inputstream,"UTF-8");
        		}
			} catch (Exception e) {
				xmlPullParser=null;
				e.printStackTrace();
			}
        }
		Context applicationContext = context;
		int id = applicationContext.getResources().getIdentifier("viewmap", "xml",
				applicationContext.getClass().getPackage().getName());
		if (id == 0) {
			id = applicationContext.getResources().getIdentifier("viewmap",
					"xml", applicationContext.getPackageName());
			if (id == 0) {
				LOG.e("Navigator", "res/xml/viewmap.xml is missing!");
				return;
			}
		}
		if(xmlPullParser==null)
			xmlPullParser=applicationContext.getResources().getXml(id);
		parse(xmlPullParser);

	}

	/**
	 * Walks the parser events and creates one ViewMapInfo per item tag. eventType starts at -1, so
	 * the loop advances once before it reads anything. A repeated identifier replaces the earlier
	 * entry. An unknown className throws RuntimeException, and a missing or non-numeric type
	 * throws NumberFormatException. role defaults to 0. A parse or I/O error ends the walk and
	 * keeps the items read so far.
	 */
	private void parse(XmlPullParser xml){
		int eventType = -1;

		viewMaps = new HashMap<String, ViewMapInfo>();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strNode = xml.getName();
				if (strNode.equals("item")) {
					String identifier = xml.getAttributeValue(null, "identifier");
					String className = xml.getAttributeValue(null, "className");
					String webUrl = xml.getAttributeValue(null, "webUrl");
					String filePath = xml.getAttributeValue(null, "filePath");
					String type = xml.getAttributeValue(null, "type");
					String description = xml.getAttributeValue(null, "description");
					String role = xml.getAttributeValue(null,"role");

					Class viewClass = null;
					if(className != null && className.length() > 0){
						try {
							viewClass = Class.forName(className);
						} catch (ClassNotFoundException e) {
							throw new RuntimeException("view map 配置异常 " + className,e);
						}
					}
					int viewType = Integer.parseInt(type);
                    int i = role == null ? 0 : Integer.parseInt(role);
					ViewMapInfo viewMapInfo = new ViewMapInfo(identifier, viewClass, webUrl, filePath, viewType,
							description,i);
					viewMaps.put(identifier, viewMapInfo);
				}
			}
			try {
				eventType = xml.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}

    /**
     * File URLs count as app-owned; any other URL counts only when its scheme and host match the
     * list.
     */
    private boolean isAppOwnedUrl(Context context, String urlString) {
        Uri uri = Uri.parse(urlString);
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        return isUrlBlackListed(context, urlString);
    }

    public boolean isUrlBlackListed (Context context, String urlString)
    {
        boolean exits = false;

        Uri uri = Uri.parse(urlString);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String url = scheme + "://" + host;

        String[] blackList = context.getResources().getStringArray(R.array.blackList);
        for(String temp : blackList)
        {
            if(temp.equals(url))
            {
                exits = true;
                break;
            }
        }

        return exits;
    }
}
