/*
 * Routes URLs whose host is "service" and whose path is pluginHelper into a Cordova plugin call,
 * using the plugin, method and params query values. handleUrl parses the URL, dispatchPluginCall
 * turns the query map into an execute call, and the two finder methods search the activity stack
 * from the top for a WebFragment that can supply the CordovaInterface. One shared instance is
 * reached through getInstance, and the object itself holds no state.
 */
package com.alrarix.app.plugins;

import android.app.Activity;
import android.net.Uri;

import com.frame.PageFragment;
import com.frame.PageDelegate;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.WebFragment;
import com.alrarix.m.app.navigation.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class PluginHelper {
	
	private static PluginHelper instance = null;
	
	/**
	 * Creates the shared instance on first use. The second null check inside the lock stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static PluginHelper getInstance() {
		if (instance != null) return instance;
		
		synchronized (PluginHelper.class) {
			if (instance != null) return instance;
			
			instance = createInstance();
			
			return instance;
		}
	}
	
	private static PluginHelper createInstance() {
		final PluginHelper ret = new PluginHelper();
		
		return ret;
	}
	
	private PluginHelper() {
		
	}
	
	/**
	 * Any failure is caught and logged, and nothing is reported back to a page; params that do not
	 * parse as a JSON array are one such failure. Example: plugin=P, method=M, params=["a"] runs
	 * execute("M", ["a"], ctx) on getPlugin("P"), with callback id PluginHelper.P.
	 */
	private void dispatchPluginCall(HashMap map) {
		final String plugin = (String)map.get("plugin");
		final String method = (String)map.get("method");
		final String paramsStr = (String)map.get("params");
		
		final CordovaInterface cordovaInterface = findActiveCordovaInterface();
		// With no web page found, the call is dropped without any error.
		if (cordovaInterface == null) return;
		
		// 调用执行
		try {
			final JSONArray params = new JSONArray(paramsStr);
			final CordovaPlugin instance = cordovaInterface.getPlugin(plugin);
			instance.execute(method, params, new CallbackContext("PluginHelper." + plugin, instance.webView));
		} catch (Exception e) {
			DebugLog.logError(e.toString());
		}
	}
	
	/**
	 * Walks activities from the top of the stack downwards. Within each page the first WebFragment
	 * wins, and its interface is returned even when it is null. Nested PageDelegate fragments are
	 * searched recursively and skipped when they yield nothing.
	 */
	private CordovaInterface findActiveCordovaInterface() {
		final Stack<Activity> activityStack = ActivityStackManager.getInstance().getActivityStackCopy();
		for (int index = activityStack.size() - 1; index >= 0; index--) {
			final Activity activity = activityStack.get(index);
			
			if (activity instanceof PageDelegate) {
				final PageDelegate page = (PageDelegate)activity;
				final List<PageFragment> fragments = page.getFragments();
				for (PageFragment childFragment : fragments) {
					if (childFragment instanceof WebFragment) {
						
						final WebFragment temp = (WebFragment)childFragment;
						final CordovaInterface cordovaInterface = temp.getCordovaInterface();
						
						return cordovaInterface;
						
					} else if (childFragment instanceof PageDelegate) {

						final PageDelegate childPage = (PageDelegate)childFragment;
						final CordovaInterface theInterface = findCordovaInterface(childPage);
						if (theInterface != null) return theInterface;

					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Depth-first search of a page's fragments in list order, using the same first-WebFragment
	 * rule as findActiveCordovaInterface. It returns null when the tree holds no WebFragment.
	 */
	private CordovaInterface findCordovaInterface(PageDelegate delegate) {
		final List<PageFragment> fragments = delegate.getFragments();
		for (PageFragment fragment : fragments) {
			if (fragment instanceof WebFragment) {
				
				final WebFragment webFragment = (WebFragment)fragment;
				final CordovaInterface cordovaInterface = webFragment.getCordovaInterface();
				
				return cordovaInterface;
				
			} else if (fragment instanceof PageDelegate) {
				
				final PageDelegate childPage = (PageDelegate)fragment;
				final CordovaInterface cordovaInterface = findCordovaInterface(childPage);
				if (cordovaInterface != null) return cordovaInterface;
				
			}
		}
		
		return null;
	}

	
	/**
	 * Returns true for every service-host URL, even when the path is not pluginHelper and nothing
	 * runs, so callers treat such URLs as handled. Other hosts give false.
	 */
	public boolean handleUrl(String url) {
		boolean match = UrlUtils.hostMatches(url, "service");
		
		if (!match) return false;
		final Uri theUri = Uri.parse(url);
		String path = theUri.getPath();
		path = UrlUtils.trimChars(path, "/;?#");
		final HashMap queryMap = UrlUtils.getQueryMap(url);
		
		if ("pluginHelper".equals(path)) {
			dispatchPluginCall(queryMap);
		}
		
		return true;
	}

}
